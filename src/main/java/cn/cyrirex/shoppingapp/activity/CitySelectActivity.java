/*
 * Shows the cities of one province, fetched from a server, and passes the chosen city on to
 * CountySelectActivity. onCreate lays out the list screen, then initView binds views and reads the
 * intent extras, then initData posts a request for the children of provinceId. When the reply has
 * no result list, all six region keys in MyApplication are emptied and the screen finishes with
 * result code tenancy_range_id. Otherwise each city becomes a row whose tap opens the county
 * screen and closes this one.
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

import cn.cyrirex.shoppingapp.MyApplication;
import cn.cyrirex.shoppingapp.R;
import cn.cyrirex.shoppingapp.adapter.MyBaseAdapter;
import cn.cyrirex.shoppingapp.base.BaseActivity;
import cn.cyrirex.shoppingapp.bean.ProvinceBean;
import cn.cyrirex.shoppingapp.http.HttpHelper;
import cn.cyrirex.shoppingapp.http.response.RawResponseHandler;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 选择city 市级
 */
public class CitySelectActivity extends BaseActivity {
    @InjectView(R.id.txt_title)
    public TextView txt_title;
    @InjectView(R.id.imgbtn_left)
    LinearLayout imgbtn_left;
    @InjectView(R.id.tvbtn_right)
    LinearLayout tvbtn_right;
    @InjectView(R.id.lv_choose)
    public ListView lv_choose;
    //全局静态常量
    public static final int tenancy_range_id = 103;
    @InjectView(R.id.loading_layout_talent)
    LoadingLayout loading_layout_talent;
    /**
     * Comes from the "type" extra, and is -1 when that extra is absent. A value of 0 switches the
     * request path, and the value is forwarded unchanged to CountySelectActivity.
     */
    private int type;

    ProvinceBean province = new ProvinceBean();

    String provinceId;
    String provinceName;

    /**
     * Path appended to the API base in contract. initView replaces it with "/regionlist/index"
     * when type is 0.
     */
    private String cityurl="/regionlist/onservice";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // initView must run first, because it binds the views and sets provinceId and cityurl, and
        // contract in initData reads all of these.
        initView();//自定义方法，设置控件属性
        initData();//自定义方法，初始化数据

    }

    public void initView() {

        // Binds the @InjectView fields, and every view access below depends on this having run.
        ButterKnife.inject(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        if (type == 0){
            cityurl="/regionlist/index";
        }

        //设置左上角的返回
        imgbtn_left.setVisibility(View.VISIBLE);
        //设置右上角的隐藏
        tvbtn_right.setVisibility(View.INVISIBLE);
        //设置中间标题
        txt_title.setText("选择城市");
        //获取从上一页面传过来的省的名称和id
        Intent it = getIntent();
        // Either value is null if its extra was not sent. contract concatenates provinceId with an
        // empty string, so a null goes out as the text "null".
        provinceId = it.getStringExtra("provinceId");
        provinceName = it.getStringExtra("provinceName");

        imgbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setting a result.
                finish();
            }
        });

    }

    public void initData() {
        contract();
    }

    private void contract() {
        //请求参数集合
        HashMap<String, String> parms = new HashMap<>();
        // For example, with type 0 the post goes to the base plus "/regionlist/index"; for any
        // other type it goes to the base plus "/regionlist/onservice".
        String url = "https://www.shop-api.example/index.php/api" + cityurl;
        parms.put("token", "token");
        parms.put("parent_id", ""+provinceId);

        // The loading view is shown before the post and hidden again in both callbacks.
        loading_layout_talent.showLoading();
        HttpHelper.getInstance().post(url, parms, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                // Either fills the list or finishes the screen. The loader is hidden afterwards in
                // both cases.
                getResult(response);
                loading_layout_talent.showGone();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the list stays empty and no message is shown.
                loading_layout_talent.showGone();
            }
        });
    }

    public void getResult(String response) {
        // Parses the whole body as a ProvinceBean. A null result list empties all six region keys
        // and returns tenancy_range_id without a city chosen.
        province = new Gson().fromJson(response, ProvinceBean.class);

        if(province.getResult() ==  null){
            MyApplication.set("CountyId","");
            MyApplication.set("CountyName","");
            MyApplication.set("CityId","");
            MyApplication.set("CityName","");
            MyApplication.set("ProvinceId","");
            MyApplication.set("ProvinceName","");
            setResult(CitySelectActivity.tenancy_range_id);
            finish();
        }else{
            // Each entry of the result list becomes one row of lv_choose.
            lv_choose.setAdapter(new MyChooseAdapter(this,province.getResult()));
        }


    }

    // 自定义的适配器
    public class MyChooseAdapter extends MyBaseAdapter<ProvinceBean.ResultBean> {
        /**
         * MyBaseAdapter keeps the context and list, which getView reads back as ctx and datas.
         */
        public MyChooseAdapter(Context ctx, List<ProvinceBean.ResultBean> datas) {
            super(ctx, datas);
        }

        /**
         * Reuses a recycled row's holder from its tag. Otherwise it inflates log_look_list_item
         * and tags the new row with a fresh holder. It then binds the city at this position and
         * sets the row's click target.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView != null) {// 不为空则重复使用
                holder = (ViewHolder) convertView.getTag();
            } else {// 第一次滑动的时候获得viewholder
                convertView = View.inflate(ctx, R.layout.log_look_list_item, null);
                holder = new ViewHolder(convertView);// 打气筒 + 构造方法
                convertView.setTag(holder);
            }

            // 绑定数据
            final ProvinceBean.ResultBean resultBean=  datas.get(position);
            //获取数据的名称
            holder.look_log_item.setText(resultBean.getName());
            //点击list的监听
            holder.look_log_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the tapped city, this screen's province and the same type,
                    // so the county screen queries the same endpoint variant.
                    Intent intent = new Intent(CitySelectActivity.this, CountySelectActivity.class);
                    /**
                     * putExtra方法，传递cityId，cityName，provinceId，provinceName和type
                     */
                    intent.putExtra("cityId", "" + resultBean.getId());
                    intent.putExtra("cityName", "" + resultBean.getName());
                    intent.putExtra("provinceId", "" + provinceId);
                    intent.putExtra("provinceName", "" + provinceName);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    // Because this screen closes here, the county screen's back button builds a
                    // new city list from its own extras.
                    finish();
                }
            });

            return convertView;
        }
    }
    /**
     * 一种view的容器 ： holder, ButterKnife
     */
    static class ViewHolder {
        @InjectView(R.id.look_log_list_item)
        TextView look_log_item;
        @InjectView(R.id.look_log_list)
        LinearLayout look_log_list;

        /**
         * Binds the row's text and clickable layout from the inflated row view. getView stores the
         * holder as that row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
