/*
 * Collects a star rating, a text review and a delivery time for one order and submits them with
 * commentOrder. The order id comes from the order_id extra in initData. The time comes from a
 * picker that is built on first use, and its selection fills both delivery_time and the tv_time
 * label. Commit is refused until a time is picked and the text is nonempty, and a successful reply
 * shows the server message and closes the screen.
 */
package com.alsavo.user.sgg.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.normelor.yzy.frame.util.RetrofitUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.alsavo.user.sgg.R;
import com.alsavo.user.sgg.http.Order;
import com.alsavo.user.sgg.ui.BaseToolbarAty;
import com.alsavo.user.sgg.util.AppJsonUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class OrderPinjiaAty extends BaseToolbarAty {


    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.rl_use_time)
    RelativeLayout rlUseTime;

    private String order_id;
    /**
     * Stays empty until the picker reports a choice, which is what blocks commit before a time is
     * chosen.
     */
    private String delivery_time= "";
    private OptionsPickerView pvOptions;
    /**
     * Picker labels; the select listener indexes this list with the chosen position.
     */
    ArrayList<String> times;

    @Override
    public int getLayoutId() {
        return R.layout.order_pinjia;
    }

    @Override
    public void initData() {
        mToolbar.setTitle("评价");
        order_id = getIntent().getStringExtra("order_id");

    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.tv_commit, R.id.rl_use_time})
    @Override
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_use_time:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard opened by the review field before the picker is shown.
                imm.hideSoftInputFromWindow(editContent.getWindowToken(), 0);

                // The picker and its option list are built once and reused on later taps.
                if (pvOptions == null){
                    initTime();
                }
                pvOptions.show();
                break;
            case R.id.tv_commit:
                // Sent as the float's text form, so a rating of 4 becomes "4.0".
                String rating = ratingbar.getRating() + "";
                String content = editContent.getText().toString();
                // Time is checked before content, so with both missing only the time toast appears
                // and nothing is sent.
                if(TextUtils.isEmpty(delivery_time)){
                    showToast("请选择收货时间");
                }else if (TextUtils.isEmpty(content)) {
                    showToast("请填写评价");
                } else {
                    showLoadingDialog("");
                    doHttp(RetrofitUtils.createApi(Order.class).commentOrder(order_id, rating, content, delivery_time), 0);
                }
                break;
        }
    }

    private void initTime() {
        pvOptions = new OptionsPickerView(this);
        pvOptions.setTitle("收货用时");
        times = new ArrayList<>();
        times.add("10分钟");
        times.add("20分钟");
        times.add("30分钟");
        times.add("40分钟");
        times.add("50分钟");
        times.add("60分钟");
        times.add("70分钟");
        pvOptions.setPicker(times);
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Keeps the first two characters of the label, so choosing the third entry sends
                // "30"; every entry here starts with two digits.
                delivery_time = times.get(options1).substring(0,2);
                tv_time.setText(times.get(options1));
            }
        });

    }

    @Override
    public void onSuccess(String result, Call<ResponseBody> call,
                          Response<ResponseBody> response, int what) {
        if (what == 0) {
            showToast(AppJsonUtil.getResultInfo(result).getMessage());
            // Request 0 is the only one sent here, so every success shows the server message and
            // closes the screen.
            finish();
        }
        super.onSuccess(result, call, response, what);
    }


}
