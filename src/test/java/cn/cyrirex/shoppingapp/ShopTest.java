/*
 * Covers the merchant and personal certification forms, the three-level area picker, the
 * review-status screen, the shop-info screen with its editors, personal details and the paged
 * evaluation list. Pictures follow one shared path. photo opens Photo_Dialog_Fragment and taps its
 * camera or gallery button, and galleryAndCrop answers the gallery pick with a generated PNG. crop
 * answers the uCrop request by writing a w by h PNG at the output URI, so shownWidth can prove
 * which file an ImageView decoded. Each test then reads the server's Store to check the uploaded
 * fields and file bytes, and FileProvider's static root cache is cleared before every test.
 */
package cn.cyrirex.shoppingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;
import cn.cyrirex.shoppingapp.activity.*;
import cn.cyrirex.shoppingapp.utils.AAPath;
import cn.cyrirex.shoppingapp.view.LoadingLayout;
import cn.cyrirex.shoppingapp.view.MyRatingBar;

/**
 * Merchant application, personal certification, review status, shop info, personal details, evaluations.
 * Native graphics, so that ImageView.setImageURI decodes the cropped pictures.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest extends AppTestBase {

    /**
     * Both permissions are requested together, and assertArrayEquals compares in order, so camera
     * must stay first.
     */
    private static final String[] PHOTO_PERMS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** FileProvider drops roots of earlier tests. */
    @Before
    public void setUp() throws Exception {
        // sCache is a static map in FileProvider that lives as long as the JVM, so roots built for
        // an earlier test's directories would otherwise be reused.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void merchantApplicationPicksAreaAndLicenceAndUploadsForTheUserHandedOn() throws Exception {
        // As register hands a new user on: no stored login, the user from the extras.
        AddMerchantActivity a = start(AddMerchantActivity.class, new Intent(app, AddMerchantActivity.class)
                .putExtra("user_id", "1002").putExtra("phone", "13800000002"));
        // The picker chains province, city and county screens, each started by the one before, and
        // the county screen finishes itself after the tap.
        click(a, R.id.tv_merchantadd_area);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        tapRow(start(ProvinceSelectActivity.class, pick), "浙江省");
        tapRow(start(CitySelectActivity.class, started(CitySelectActivity.class)), "杭州市");
        CountySelectActivity county = start(CountySelectActivity.class, started(CountySelectActivity.class));
        tapRow(county, "西湖区");
        assertTrue(county.isFinishing());
        // The result handed back is RESULT_CANCELED with no data, yet the field shows the full
        // choice. The picker keeps its choice in MyApplication, as the area-picker test reads it
        // there.
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("浙江省 杭州市 西湖区", text(a, R.id.tv_merchantadd_area));

        // The first gallery tap asks for the permissions: a cancel or a denial leaves the gallery closed, a grant opens it.
        shadowOf(app).clearNextStartedActivities();
        photo(a, R.id.iv_merchantadd_photo, R.id.localPhotosBtn);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(PHOTO_PERMS, request.requestedPermissions);
        // An empty result and a result with one denial both leave the gallery unopened.
        a.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        a.onRequestPermissionsResult(request.requestCode, PHOTO_PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        shadowOf(app).grantPermissions(PHOTO_PERMS);
        // A full grant, with the shadow app also holding both permissions, opens the gallery.
        a.onRequestPermissionsResult(request.requestCode, PHOTO_PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        File licence = galleryAndCrop(a, 7, 5);
        // The picked picture is 9 by 9, so a width of 7 proves the cropped file is the one shown.
        assertEquals(7, shownWidth(a, R.id.iv_merchantadd_photo));

        type(a, R.id.et_merchantadd_name, "西湖茶庄", R.id.et_merchantadd_address, "龙井路1号", R.id.et_merchantadd_num, "91330106MA05QWER5T",
                R.id.et_merchantadd_phone, "0571-88880000", R.id.et_merchantadd_personname, "陈静");
        click(a, R.id.btn_merchantadd_send);
        // The upload runs asynchronously, and the form finishes once it succeeds.
        waitUntil(a::isFinishing);
        assertEquals("商家入驻信息已提交，请耐心等待审核！", latestToast());
        Intent next = started(CertificationActivity.class);
        // The next step receives the user_id and phone that came in through the extras, since no
        // login is stored here.
        assertEquals("1002 13800000002", next.getStringExtra("user_id") + " " + next.getStringExtra("phone"));
        Store.User u = server.store.users.get("1002");
        // shopstatus becomes 0, and the area is stored as codes: 33, 3301 and 330106 for the three
        // names picked.
        assertEquals("0|西湖茶庄|陈静|91330106MA05QWER5T|33|3301|330106|0571-88880000|龙井路1号", String.join("|", u.shopstatus, u.companyName,
                u.legalman, u.organizationcode, u.province, u.city, u.area, u.tel, u.address));
        // The uploaded licenses bytes equal the crop file written by crop.
        assertArrayEquals(Files.readAllBytes(licence.toPath()), u.files.get("licenses"));
    }

    @Test
    public void merchantFormChecksFieldsInScreenOrderAndTakesLicenceByCamera() throws Exception {
        storeLogin("13800000002", PASSWORD);
        shadowOf(app).grantPermissions(PHOTO_PERMS);
        AddMerchantActivity a = start(AddMerchantActivity.class);
        // Each press of send reports the first empty field in screen order, and the loop then
        // fills exactly that field, so the next press reaches the next check. The seventh toast,
        // for the licence picture, has no field to type into.
        String[] toasts = {"公司名称不能为空", "所在区域不能为空", "注册地址不能为空", "执照注册号不能为空", "固定电话不能为空", "法人姓名不能为空", "请上传营业执照"};
        int[] fields = {R.id.et_merchantadd_name, R.id.tv_merchantadd_area, R.id.et_merchantadd_address, R.id.et_merchantadd_num,
                R.id.et_merchantadd_phone, R.id.et_merchantadd_personname};
        for (int i = 0; i < toasts.length; i++) {
            click(a, R.id.btn_merchantadd_send);
            assertEquals(toasts[i], latestToast());
            if (i == 1) {
                // The area has no text input. The test starts the picker, sets ProvinceId and
                // answers with tenancy_range_id, the code the county screen ends the picker with.
                click(a, R.id.tv_merchantadd_area);
                MyApplication.set("ProvinceId", "11");
                shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, CitySelectActivity.tenancy_range_id, null);
            } else if (i < fields.length) {
                type(a, fields[i], "x");
            }
        }
        // No press reached the server, so shopstatus stays -1.
        assertEquals("-1", server.store.users.get("1002").shopstatus);

        // A camera shot goes to uCrop with the large size limit and no aspect ratio.
        photo(a, R.id.iv_merchantadd_photo, R.id.photographBtn);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // The camera is requested with request code 51.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE + " 51", camera.intent.getAction() + " " + camera.requestCode);
        // RESULT_OK with no data means the shot went to the file the app chose, and that file
        // becomes uCrop's input.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).peekNextStartedActivityForResult().intent;
        // The licence crop is capped at 1280 wide with no aspect ratio, unlike the logo's 1:1 at
        // 400.
        assertEquals(1280, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        assertFalse(crop.hasExtra(UCrop.EXTRA_ASPECT_RATIO_X));
        String shot = ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath();
        // The shot sits under AAPath's cache files path, and the crop output is getPathPhoto1.
        assertTrue(shot.startsWith(AAPath.getCacheFilesPath()));
        assertEquals(AAPath.getPathPhoto1(), crop(a, shot, 6, 6).getPath());
        assertEquals(6, shownWidth(a, R.id.iv_merchantadd_photo));
    }

    @Test
    public void areaPickerBackKeepsProvinceAndLeafCityEndsPicker() {
        MyApplication.set("ProvinceId", "33");
        // Back on a county list opens the city list of province 33 rather than ending the picker,
        // and ProvinceId stays 33.
        start(CountySelectActivity.class, counties("3301", "杭州市", "33", "浙江省")).findViewById(R.id.imgbtn_left).performClick();
        CitySelectActivity city = start(CitySelectActivity.class, started(CitySelectActivity.class));
        ListView list = city.findViewById(R.id.lv_choose);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(city.isFinishing());
        assertEquals("33", MyApplication.get("ProvinceId"));

        // A city with no counties ends the picker with the city chosen and no county.
        server.store.regions.add(Map.of("id", "4404", "name", "珠海市", "parent_id", "44"));
        CountySelectActivity leaf = start(CountySelectActivity.class, counties("4404", "珠海市", "44", "广东省"));
        waitUntil(leaf::isFinishing);
        // The county screen ends at once with tenancy_range_id and stores the province and city,
        // leaving CountyId empty.
        assertEquals(CitySelectActivity.tenancy_range_id, shadowOf(leaf).getResultCode());
        assertEquals("44|广东省|4404|珠海市|", String.join("|", MyApplication.get("ProvinceId"), MyApplication.get("ProvinceName"),
                MyApplication.get("CityId"), MyApplication.get("CityName"), MyApplication.get("CountyId")));
    }

    @Test
    public void certificationNeedsFieldsAndBothIdPhotosThenUploadsForTheUserHandedOn() throws Exception {
        shadowOf(app).grantPermissions(PHOTO_PERMS);
        CertificationActivity a = start(CertificationActivity.class, new Intent(app, CertificationActivity.class)
                .putExtra("user_id", "1002").putExtra("phone", "13800000002"));
        assertEquals("13800000002", text(a, R.id.et_certification_phone));
        // Triples of field, toast for that field being empty, and value. Each press fails on the
        // next empty field, which the loop then fills.
        Object[] steps = {R.id.et_certification_realname, "请输入真实姓名", "陈静", R.id.et_certification_email, "请输入电子邮箱", "cj@example.com",
                R.id.et_certification_idcar, "请输入有效身份证号", "330106199303033456"};
        for (int i = 0; i < steps.length; i += 3) {
            click(a, R.id.btn_certification_send);
            assertEquals(steps[i + 1], latestToast());
            type(a, steps[i], steps[i + 2]);
        }
        photo(a, R.id.iv_certification_zhengmian, R.id.localPhotosBtn);
        File front = galleryAndCrop(a, 8, 5);
        click(a, R.id.btn_certification_send);
        // One side is not enough; the back picture is still required.
        assertEquals("请上传身份证", latestToast());
        photo(a, R.id.iv_certification_fanmian, R.id.localPhotosBtn);
        File back = galleryAndCrop(a, 5, 8);
        // Widths 8 and 5 show that each view displays its own crop, not the other's.
        assertEquals(8 + " " + 5, shownWidth(a, R.id.iv_certification_zhengmian) + " " + shownWidth(a, R.id.iv_certification_fanmian));

        click(a, R.id.btn_certification_send);
        waitUntil(a::isFinishing);
        assertEquals("个人认证信息已提交，请耐心等待审核！", latestToast());
        Store.User u = server.store.users.get("1002");
        // identifystatus becomes 0 alongside the typed fields.
        assertEquals("0|陈静|cj@example.com|330106199303033456", String.join("|", u.identifystatus, u.realname, u.email, u.cardnum));
        assertArrayEquals(Files.readAllBytes(front.toPath()), u.files.get("frontimg"));
        assertArrayEquals(Files.readAllBytes(back.toPath()), u.files.get("backimg"));
    }

    @Test
    public void reviewStatusShowsEachCodeAndLeadsOn() {
        String shop = "商家认证已提交，等待审核";
        // Each row holds the code extra, the type extra, the expected status line, the drawable,
        // the button text, the screen the button opens and the code extra it passes on. Code 3
        // keeps the merchant-submitted line and lets type choose the button.
        Object[][] cases = {{0, "-1", "商家认证失败，请重新提交商家资料", R.drawable.renzhengshibai, "重新提交认证", AddMerchantActivity.class, -1},
                {1, null, "个人认证失败，请重新提交个人资料", R.drawable.renzhengshibai, "重新提交认证", CertificationActivity.class, -1},
                {3, "-1", shop, R.drawable.tijiaochenggong, "提交个人认证", CertificationActivity.class, -1},
                {3, "0", shop, R.drawable.tijiaochenggong, "查看个人认证状态", ReviewstatusActivity.class, 2},
                {3, "2", shop, R.drawable.tijiaochenggong, "查看个人认证状态", ReviewstatusActivity.class, 1}};
        for (Object[] c : cases) {
            ReviewstatusActivity a = review((int) c[0], (String) c[1]);
            assertEquals(c[2] + " " + c[4], text(a, R.id.tv_review_name) + " " + text(a, R.id.tv_review_send));
            assertEquals(c[3], shadowOf(((ImageView) a.findViewById(R.id.iv_review_status)).getDrawable()).getCreatedFromResId());
            click(a, R.id.tv_review_send);
            Intent next = started((Class<?>) c[5]);
            // Every button passes the phone on and finishes the current screen; -1 means no code
            // extra was sent.
            assertEquals(c[6] + " 13800000003 true", next.getIntExtra("code", -1) + " " + next.getStringExtra("phone") + " " + a.isFinishing());
        }
        ReviewstatusActivity pending = review(2, null);
        assertEquals("个人认证已提交，等待审核", text(pending, R.id.tv_review_name));
        // Code 2 is pending and has no button.
        assertEquals(View.GONE, pending.findViewById(R.id.tv_review_send).getVisibility());
        ReviewstatusActivity approved = review(3, "1");
        click(approved, R.id.tv_review_send);
        // Code 3 with type 1 shows the success line after the tap, hides the button and starts
        // nothing.
        assertEquals("恭喜你，个人认证已成功", text(approved, R.id.tv_review_name));
        assertEquals(View.GONE, approved.findViewById(R.id.tv_review_send).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void shopInfoShowsBasicInfoAndUploadsCroppedLogo() throws Exception {
        // A relative logo path in the store is turned into a full URL on the server base and kept
        // under logo.
        server.store.users.get("1001").logo = "/files/1001/logo";
        storeLogin(MERCHANT, PASSWORD);
        shadowOf(app).grantPermissions(PHOTO_PERMS);
        FittingActivity a = shopInfo("鲜果小铺");
        assertEquals("13800000001|1000.00|北京市朝阳区建国路88号|新鲜水果每日到店|张三", String.join("|", text(a, R.id.tv_fitting_phone),
                text(a, R.id.tv_setting_money), text(a, R.id.tv_fitting_address), text(a, R.id.tv_fitting_gonggao), text(a, R.id.tv_fitting_realname)));
        assertEquals(server.baseUrl() + "/files/1001/logo", MyApplication.get("logo"));

        photo(a, R.id.tv_fitting_logo, R.id.photographBtn);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).peekNextStartedActivityForResult().intent;
        // The logo crop is square and capped at 400.
        assertEquals("1.0:1.0 400", crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) + ":" + crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0)
                + " " + crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        File logo = crop(a, ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath(), 4, 4);
        assertEquals(4, shownWidth(a, R.id.tv_fitting_logo));
        // The upload progress dialog is up right after the crop result and gone once the success
        // dialog shows.
        assertTrue(dialogWith("正在上传头像...") != null);
        awaitDialog("商家logo修改成功!");
        assertNull(dialogWith("正在上传头像..."));
        assertArrayEquals(Files.readAllBytes(logo.toPath()), server.store.users.get("1001").files.get("logo"));
    }

    @Test
    public void noticeAndAddressSaveThroughEditInfoAndRealNameRowLeadsOn() {
        storeLogin(MERCHANT, PASSWORD);
        // Without the basic info (request failed) the rows that need it open nothing.
        network(false);
        FittingActivity none = start(FittingActivity.class);
        awaitDialog("网络错误").dismiss();
        for (int id : new int[]{R.id.tv_fitting_gonggao, R.id.rl_fitting_address, R.id.tv_fitting_realname}) {
            click(none, id);
        }
        assertNull(nextStarted());
        network(true);
        FittingActivity a = shopInfo("鲜果小铺");
        // Each row holds the row view, the editor class, the extra key and the value it opens
        // with, the editor's field and send button, the new value, the shop label that must show
        // it and the empty-field toast.
        Object[][] rows = {{R.id.tv_fitting_gonggao, AnnounceActivity.class, "gonggao", "新鲜水果每日到店", R.id.edit_announce, R.id.announce_send,
                "周一店休", R.id.tv_fitting_gonggao, "店铺公告不能为空"}, {R.id.rl_fitting_address, EditAddressActivity.class, "address", "北京市朝阳区建国路88号",
                R.id.edit_address, R.id.edit_send, "建国路99号", R.id.tv_fitting_address, "店铺地址不能为空"}};
        for (Object[] r : rows) {
            a.findViewById((int) r[0]).performClick();
            Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(((Class<?>) r[1]).getName(), edit.getComponent().getClassName());
            assertEquals(r[3], edit.getStringExtra((String) r[2]));
            Activity editor = start(((Class<?>) r[1]).asSubclass(Activity.class), edit);
            assertEquals(r[3], text(editor, (int) r[4]));
            // Clearing the field makes send refuse with the toast and keep the editor open.
            type(editor, r[4], "");
            editor.findViewById((int) r[5]).performClick();
            assertEquals(r[8], latestToast());
            type(editor, r[4], r[6]);
            editor.findViewById((int) r[5]).performClick();
            waitUntil(editor::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            // RESULT_OK is handed back to the shop screen, and the label only updates
            // asynchronously afterwards.
            shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
            waitUntil(() -> r[6].equals(text(a, (int) r[7])));
        }
        Store.User u = server.store.users.get("1001");
        // Both edits are stored on the user.
        assertEquals("周一店休|建国路99号", u.notices + "|" + u.address);
        // A certified merchant's real-name row opens personal details.
        click(a, R.id.tv_fitting_realname);
        started(PersonaldetailsActivity.class);

        // A shop without notice or certification: the real-name row offers the certification.
        storeLogin("13800000004", PASSWORD);
        FittingActivity b = shopInfo("小李杂货");
        assertEquals("未填写|未认证", text(b, R.id.tv_fitting_gonggao) + "|" + text(b, R.id.tv_fitting_realname));
        click(b, R.id.tv_fitting_realname);
        started(CertificationActivity.class);
    }

    @Test
    public void personalDetailsShowsCertifiedData() {
        storeLogin(MERCHANT, PASSWORD);
        PersonaldetailsActivity a = start(PersonaldetailsActivity.class);
        // Each label is a padded prefix followed by the value, so the name's suffix shows the
        // request has answered.
        waitUntil(() -> text(a, R.id.tv_personal_name).endsWith("张三"));
        assertEquals("真实姓名        张三|手机号码        13800000001|证件号码        110101199001011234|电子邮箱        zhangsan@example.com",
                String.join("|", text(a, R.id.tv_personal_name), text(a, R.id.tv_personal_phone), text(a, R.id.tv_personal_cardnum),
                        text(a, R.id.tv_personal_email)));
    }

    @Test
    public void evaluationsListShowsGoodsAndStarsAndPages() {
        storeLogin(MERCHANT, PASSWORD);
        MyApplication.set("shop_id", "501");
        // Shop 501 gets 15 copies of an evaluation with distinct order numbers. The first page
        // then shows 15 rows, and loading more adds 2.
        for (int i = 0; i < 15; i++) {
            Map<String, Object> copy = new LinkedHashMap<>(server.store.evaluations.get(1));
            copy.put("order_sn", "2024020110" + i);
            server.store.evaluations.add(copy);
        }
        EvaluationActivity a = start(EvaluationActivity.class);
        ListView list = a.findViewById(R.id.list_evaluation);
        waitUntil(() -> list.getAdapter().getCount() == 15);
        View row = row(list, 0);
        assertEquals("赵六|订单号：202403151003", text(row, R.id.tv_evaluation_name) + "|" + text(row, R.id.tv_evaluation_order));
        // MyRatingBar reports the marks as floats: 5 for shipping and 4 for service.
        assertEquals("5.0 4.0", stars(row, R.id.rb_shipping_star) + " " + stars(row, R.id.rb_serve_star));
        ListView goods = row.findViewById(R.id.list_evaluation_goods);
        View item = row(goods, 0);
        assertEquals("阳光玫瑰葡萄|很新鲜，配送也快|4.5", text(item, R.id.tv_product_name) + "|" + text(item, R.id.tv_content) + "|" + stars(item, R.id.rb_star));

        TwinklingRefreshLayout refresh = a.findViewById(R.id.tk_refresh);
        // a failed load-more leaves page 2 for the next one
        failOnce(refresh::startLoadMore);
        refresh.startLoadMore();
        // The retry still fetches the second page and grows the list to 17.
        waitUntil(() -> list.getAdapter().getCount() == 17);
        // Refreshing reloads the first page and replaces the list, bringing it back to 15.
        refresh.startRefresh();
        waitUntil(() -> list.getAdapter().getCount() == 15);

        MyApplication.set("shop_id", "999");
        // Shop 999 has no evaluations, so LoadingLayout shows its child at index 1 with the
        // no-data text.
        LoadingLayout state = start(EvaluationActivity.class).findViewById(R.id.loading_layout);
        waitUntil(() -> state.getVisibility() == View.VISIBLE && state.getChildAt(1).getVisibility() == View.VISIBLE);
        assertTrue(contains(state.getChildAt(1), "暂无数据"));
    }

    private static float stars(View v, int id) {
        return ((MyRatingBar) v.findViewById(id)).getStarMark();
    }

    /** Width of the picture an ImageView shows. */
    private static int shownWidth(Activity a, int id) {
        // The cast needs the ImageView to hold a BitmapDrawable, which native graphics provides
        // after setImageURI.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    private Intent counties(String cityId, String cityName, String provinceId, String provinceName) {
        return new Intent(app, CountySelectActivity.class).putExtra("cityId", cityId).putExtra("cityName", cityName)
                .putExtra("provinceId", provinceId).putExtra("provinceName", provinceName);
    }

    private ReviewstatusActivity review(int code, String type) {
        // The phone here is the one every review case expects to be passed on.
        return start(ReviewstatusActivity.class, new Intent(app, ReviewstatusActivity.class).putExtra("code", code)
                .putExtra("type", type).putExtra("user_id", "1003").putExtra("phone", "13800000003"));
    }

    /** FittingActivity once basicInfo has filled in the shop name. */
    private static FittingActivity shopInfo(String name) {
        FittingActivity a = start(FittingActivity.class);
        // The shop name is the last field to settle, so waiting for it means basic info has
        // answered.
        waitUntil(() -> name.equals(text(a, R.id.tv_fitting_name)));
        return a;
    }

    /** Taps the row of a region list that shows the name, once the list has loaded. */
    private static void tapRow(Activity a, String name) {
        ListView list = a.findViewById(R.id.lv_choose);
        waitUntil(() -> list.getAdapter() != null);
        // Taps the first row whose views contain the name and fails when no row does.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (contains(row, name)) {
                row.performClick();
                return;
            }
        }
        fail("no row " + name);
    }

    /** Taps the view that opens Photo_Dialog_Fragment, then the dialog's camera or gallery button. */
    private static void photo(Activity a, int trigger, int button) {
        click(a, trigger);
        ((DialogFragment) a.getFragmentManager().findFragmentByTag("Photo_Dialog_Fragment")).getDialog().findViewById(button).performClick();
    }

    /** Answers the gallery pick with a small picture file, then uCrop; returns the crop. */
    private static File galleryAndCrop(Activity a, int w, int h) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked picture is 9 by 9, so it never matches the width of any crop the tests ask
        // for.
        File picked = png(new File(a.getCacheDir(), "picked.png"), 9, 9);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return crop(a, picked.getPath(), w, h);
    }

    /** Checks the source of the uCrop request and answers it with a w x h picture written at its output. */
    private static File crop(Activity a, String source, int w, int h) throws Exception {
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The uCrop request must take the given source as its input.
        assertEquals(source, ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File file = png(new File(out.getPath()), w, h);
        // The PNG is written at the app's chosen output URI, and that URI is returned in the
        // result as uCrop would return it.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        return file;
    }

    private static File png(File file, int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // The output path may sit in a directory that does not exist yet, so parents are created
        // before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }
}
