/*
 * Lets the user pick a province from a server-supplied list and hands the choice on to
 * CitySelectActivity. onCreate sets the default endpoint path. initView then binds the views,
 * reads the type extra and may switch the path, and initData posts to the chosen endpoint while
 * the loading layout is shown. The JSON reply is parsed into ProvinceBean, whose result list feeds
 * MyChooseAdapter. Tapping a row opens the city screen with the province id, the name and the same
 * type, and closes this screen.
 */
package cn.cyrirex.shoppingapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.MyBaseAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.ProvinceBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class ProvinceSelectActivity extends BaseActivity {

    @InjectView(R.id.txt_title)
    public TextView txt_title;
    @InjectView(R.id.imgbtn_left)
    LinearLayout imgbtn_left;
    @InjectView(R.id.tvbtn_right)
    LinearLayout tvbtn_right;
    @InjectView(R.id.lv_choose)
    public ListView lv_choose;
    @InjectView(R.id.loading_layout_talent)
    LoadingLayout loading_layout_talent;

    /**
     * getResult replaces this with the parsed reply; the empty instance made in onCreate only
     * holds the place until then.
     */
    ProvinceBean province;

    /**
     * Read from the launching intent and set to -1 when absent. A value of 0 picks the index
     * region list, any other value keeps the default, and the value is passed on unchanged to the
     * city screen.
     */
    private int type;


    private String cityurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        province = new ProvinceBean();
        // Set before initView, which may overwrite it for type 0; setting it afterwards would undo
        // that choice.
        cityurl="/regionlist/onservice";
        initView();
        // Must follow initView, since the request uses cityurl and the loading layout that
        // initView binds.
        initData();
    }

    public void initView(){
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", -1);
        if(type==0){
            cityurl="/regionlist/index";
        }
        imgbtn_left.setVisibility(View.VISIBLE);
        tvbtn_right.setVisibility(View.INVISIBLE);
        txt_title.setText("选择省份");

        imgbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    public void initData(){
        contract();
    }

    private void contract() {
        HashMap<String, String> parms = new HashMap<String, String>();
        // The path is appended to the fixed API base, so type 0 requests regionlist/index and
        // every other type requests regionlist/onservice.
        String url = "https://www.shop-server.example/index.php/api"+cityurl;
        parms.put("token", "token");

        loading_layout_talent.showLoading();
        HttpHelper.getInstance().post(url, parms, new RawResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                getResult(response);
                loading_layout_talent.showGone();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only the loading layout is hidden. No adapter is set, so the list
                // stays empty and no message is shown.
                loading_layout_talent.showGone();
            }
        });

    }

    public void getResult(String response){
        province = new Gson().fromJson(response,ProvinceBean.class);
        lv_choose.setAdapter(new MyChooseAdapter(this, province.getResult()));
    }



    /**
     * Holds one row's views so that a recycled row reuses them instead of looking them up again.
     */
    static class ViewHolder {
        @InjectView(R.id.look_log_list)
        LinearLayout look_log_list;
        @InjectView(R.id.look_log_list_item)
        TextView look_log_item;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    public class MyChooseAdapter extends MyBaseAdapter<ProvinceBean.ResultBean> {


        public MyChooseAdapter(Context ctx, List<ProvinceBean.ResultBean> datas) {
            super(ctx, datas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A recycled row already carries the holder it was tagged with when first inflated; a
            // new row is inflated, bound and tagged.
            if (convertView != null) {
                holder =(ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(ctx, R.layout.log_look_list_item,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            final ProvinceBean.ResultBean resultBean = datas.get(position);

            holder.look_log_item.setText(resultBean.getName());

            // Set on every call because the row may be recycled for another province. resultBean
            // is captured per call, so each tap sends the province currently shown.
            holder.look_log_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(ProvinceSelectActivity.this, CitySelectActivity.class);
                    // Prefixing "" turns the id into a String extra, so the city screen has to
                    // read it as a string.
                    intent.putExtra("provinceId", "" + resultBean.getId());
                    intent.putExtra("provinceName", ""+resultBean.getName());

                    LogUtils.e("parent_id : 选择地区","------- 省ID ： "+resultBean.getId()+"--------- 省名称 ： "+resultBean.getName() );


                    intent.putExtra("type", type);
                    startActivity(intent);
                    // Finishing here removes the province screen from the back stack, so going
                    // back from the city screen does not return to it.
                    finish();
                }
            });

            return convertView;
        }
    }
}
