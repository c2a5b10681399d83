/*
 * Shortcuts that build a MyDialog with the given title and content and show it at once; the two
 * differ only in the int code they pass.
 */
package cn.cyrirex.shoppingapp.utils;

import android.content.Context;

public class DialogUtils {

	/**
	 * 中间居中显示dialog sp: 1.居中显示 2.底部居中显示
	 */

	public static void ShowCenter(Context ctx, String title,
			String content) {

		new MyDialog(ctx, 100, title, content).show();
	}

	public static void ShowBottom(Context ctx, String title,
			String content) {

		new MyDialog(ctx, 101, title, content).show();
	}

}
