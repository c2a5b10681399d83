/*
 * Shows the counties of the city chosen in CitySelectActivity and stores the final region choice
 * in MyApplication. initView binds views and picks the request path from the type extra. initData
 * reads the city and province ids and names from the intent, then posts a request for the children
 * of cityId. If the reply has no result list, the city and province are stored with empty county
 * values. Otherwise tapping a row also stores that county, and both paths finish with result code
 * CitySelectActivity.tenancy_range_id.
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
import cn.cyrirex.shoppingapp.utils.LogUtils;
import cn.cyrirex.shoppingapp.view.LoadingLayout;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 选择city 县级
 */
public class CountySelectActivity extends BaseActivity {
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
     * Replaced by the parsed reply in getResult before it is read.
     */
    ProvinceBean province = new ProvinceBean();

    String provinceId;
    String provinceName;
    String cityId;
    String cityName;
    /**
     * Comes from the "type" extra, and is -1 when that extra is absent. Only a value of 0 changes
     * cityurl.
     */
    private int type;

    /**
     * Path appended to the API base in contract. initView swaps it for "/regionlist/index" when
     * type is 0.
     */
    private String cityurl="/regionlist/onservice";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // initView must come first, because it binds views and sets cityurl before contract reads
        // them.
        initView();//自定义方法，设置控件属性
        initData();//自定义方法，初始化数据

    }

    public void initView() {

        // Binds the @InjectView fields that the lines below use.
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
        txt_title.setText("选择区县");

        imgbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts a fresh CitySelectActivity for the same province, rather than
                // returning to an earlier one, and then closes this screen.
                Intent it = new Intent(CountySelectActivity.this, CitySelectActivity.class);
                // Copies every extra of this intent, including provinceId, provinceName and type,
                // so the new city list queries the same province and path. cityId and cityName
                // ride along too, but CitySelectActivity does not read them.
                it.putExtras(getIntent());
                startActivity(it);
                finish();
            }
        });
    }

    public void initData() {

        //获取从上一页面传过来的市和省的名称和id
        Intent it = getIntent();
        cityId = it.getStringExtra("cityId");
        cityName = it.getStringExtra("cityName");
        provinceId = it.getStringExtra("provinceId");
        provinceName = it.getStringExtra("provinceName");
        // Runs only after the four extras are read. The request uses cityId, and both getResult
        // and the row click store all four values.
        contract();
    }

    private void contract() {
        //请求参数集合
        HashMap<String, String> parms = new HashMap<>();
        String url = "https://www.shop-api.example/index.php/api" + cityurl;
        parms.put("token", "token");
        // Asks for the children of the chosen city. A missing cityId extra is sent as the text
        // "null".
        parms.put("parent_id", ""+cityId);

        loading_layout_talent.showLoading();
        HttpHelper.getInstance().post(url, parms, new RawResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                // Logs the full reply body before it is parsed.
                LogUtils.e("parent_id : 选择地区", " ： parent_id ==============" + response.toString());
                getResult(response);
                loading_layout_talent.showGone();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the list stays empty, nothing is stored and the screen stays open.
                loading_layout_talent.showGone();
            }
        });
    }

    public void getResult(String response) {
        // Parses the whole body as a ProvinceBean. A null result list ends the choice at city
        // level: county keys become empty, and city and province keep the received values.
        province = new Gson().fromJson(response, ProvinceBean.class);

        if(province.getResult() ==  null){
            MyApplication.set("CountyId","");
            MyApplication.set("CountyName","");
            MyApplication.set("CityId", cityId);
            MyApplication.set("CityName", cityName);
            MyApplication.set("ProvinceId",provinceId);
            MyApplication.set("ProvinceName",provinceName);
            // Uses the result code constant defined on CitySelectActivity (103).
            setResult(CitySelectActivity.tenancy_range_id);
            finish();
        }else{
            // Each county in the result becomes one row of lv_choose.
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
         * and tags a fresh holder onto it. It then binds the county at this position.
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
                    // Overwrites all six region keys together. The county id is stored as a string
                    // and its name as is, and the city and province come from this screen's
                    // extras.
                    MyApplication.set("CountyId",""+resultBean.getId());
                    MyApplication.set("CountyName",resultBean.getName());
                    MyApplication.set("CityId", cityId);
                    MyApplication.set("CityName", cityName);
                    MyApplication.set("ProvinceId",provinceId);
                    MyApplication.set("ProvinceName",provinceName);
                    setResult(CitySelectActivity.tenancy_range_id);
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
         * Binds the row's text and clickable layout. getView keeps the holder as the row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
