/*
 * Booking screen that collects a phone model, a problem description and an arrival date and time,
 * then hands them to ImplOrderPresenter.commitOrder. onCreate reads the user, shop and goods ids
 * and some display extras from the Intent. It also takes one clock reading into c, currentHour and
 * currentMinute and pre-fills the date and time fields from it. Clicks on those fields open
 * pickers whose callbacks rewrite the text and recompute ispass through isPast, and btn_order
 * checks the fields and ispass before submitting. The presenter answers through the IOrderView
 * methods, and commitSuccess forwards type, code, shop name and image to OrderFinishedActivity.
 */
package com.sellerex.xinxun.module.index.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.index.indexView.IOrderView;
import com.sellerex.xinxun.module.index.presenter.ImplOrderPresenter;

import java.util.Calendar;

/**预约界面
 */
public class OrderActivity extends AppCompatActivity implements IOrderView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.toolbarTop)
    LinearLayout toolbarTop;
    @BindView(R.id.order_phonetype_et)
    EditText orderPhonetypeEt;
    @BindView(R.id.phone_error_et)
    EditText phoneErrorEt;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.arrive_date_et)
    EditText arriveDateEt;
    @BindView(R.id.arrive_time_et)
    EditText arriveTimeEt;
    private Context mContext;
    /**
     * Read once in onCreate and never refreshed. It sets the picker defaults, the earliest
     * selectable date and the today text that isPast compares against.
     */
    private Calendar c;
    /**
     * Set by the date callback. mMonth is zero-based as DatePicker delivers it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private ImplOrderPresenter implOrderPresenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * The ids default to 0 when the Intent lacks the extra.
     */
    private int userId;
    private int shopId;
    private int goodId;

    /**
     * The last picked hour, starting at the clock hour. The date callback re-checks it together
     * with mMinute against a newly picked date.
     */
    private int mHour;

    private int mMinute;
    /**
     * The clock time at onCreate, which is the lower bound for an arrival on the same day.
     */
    private int currentHour;
    private int currentMinute;
    /**
     * shopname, type and shopHeadImage are only passed on to OrderFinishedActivity. getStringExtra
     * replaces the initial "" values with null when an extra is absent.
     */
    private String shopname = "";
    /**
     * True when the picked time is earlier than currentHour:currentMinute on the day held in c. It
     * blocks submission until a later time or a later date is picked.
     */
    private boolean ispass = false;
    private String type="";
    private String shopHeadImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must follow setContentView so the ids resolve, and must precede the field writes
        // below.
        ButterKnife.bind(this);
        mContext = this;
        mSVProgressHUD = new SVProgressHUD(this);
        c = Calendar.getInstance();
        implOrderPresenter = new ImplOrderPresenter(mContext, this);

        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 0);
        shopId = intent.getIntExtra("shopId", 0);
        goodId = intent.getIntExtra("goodsId", 0);
        currentHour = c.get(Calendar.HOUR_OF_DAY);
        currentMinute = c.get(Calendar.MINUTE);
        mHour = currentHour;
        mMinute = currentMinute;
        System.out.println("====================currentHour="+currentHour+"====================currentMinute="+currentMinute);
        shopname = intent.getStringExtra("shopname");
        shopHeadImage=intent.getStringExtra("shopHeadImage");
        type=intent.getStringExtra("type");
        // Produces year-month-day with a zero-padded month and day. isPast depends on this text
        // matching the text the date callback writes for the same day.
        arriveDateEt.setText(DateFormat.format("yyy-MM-dd", c));
        arriveTimeEt.setText(c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
        // Pads values below 10 with a zero, so hour 9 and minute 5 show as "09:05". Each ternary
        // yields an Integer or a String, and the two are joined by string concatenation.
        arriveTimeEt.setText((c.get(Calendar.HOUR_OF_DAY) >= 10 ? c.get(Calendar.HOUR_OF_DAY) : "0"
                + c.get(Calendar.HOUR_OF_DAY)) + ":" + (c.get(Calendar.MINUTE) >= 10 ? c.get(Calendar.MINUTE) : "0"
                + c.get(Calendar.MINUTE)));
    }

    @OnClick({R.id.back_iv, R.id.arrive_date_et, R.id.btn_order,R.id.arrive_time_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                /*隐藏软键盘*/
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.arrive_date_et:
                DatePickerDialog dialog = new DatePickerDialog(OrderActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view,
                                                  int year, int monthOfYear,
                                                  int dayOfMonth) {
                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;

                                // monthOfYear is zero-based, hence the +1, so monthOfYear 2 with
                                // day 7 becomes "-03-07". The padding keeps today's text equal to
                                // the onCreate text.
                                arriveDateEt.setText(mYear + "-" + (mMonth + 1 < 10 ? "0" + (mMonth + 1) : mMonth + 1) + "-" + (mDay < 10 ? "0" + mDay : mDay));
                                // The date field is set first because isPast reads it. Picking a
                                // later day clears ispass, and returning to today flags a stored
                                // time that is already past.
                                ispass = isPast(mHour, mMinute);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
                        .get(Calendar.DAY_OF_MONTH));
                DatePicker datePicker = dialog.getDatePicker();
                // Days before the onCreate reading cannot be chosen, so the date is always today
                // or later.
                datePicker.setMinDate(c.getTimeInMillis());
                dialog.show();
                break;
            case R.id.arrive_time_et:

                // Opens at the onCreate clock time in 24-hour mode (the final true).
                TimePickerDialog timePickerDialog = new TimePickerDialog(OrderActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view,
                                                  int hourOfDay, int minute) {
                                // Compared with the clock time captured in onCreate, when the
                                // picked date is that day.
                                if (!isPast(hourOfDay, minute)) {
                                    ispass = false;
                                } else {
                                    ispass = true;
                                    Toast.makeText(OrderActivity.this, "选择的时间点已过，请重新选择", Toast.LENGTH_SHORT).show();
                                }
                                // The time is stored even when it is past, so a later date pick
                                // can clear ispass through isPast(mHour, mMinute).
                                mHour = hourOfDay;
                                mMinute = minute;
                                arriveTimeEt.setText((mHour < 10 ? "0" + mHour : mHour) + ":" + (mMinute < 10 ? "0" + mMinute : mMinute));
                            }
                        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
                timePickerDialog.show();
                break;
            case R.id.btn_order:
                // Checks run in order: model, description, date, time, then ispass. The first
                // failure shows its toast and nothing is sent.
                String phoneType = orderPhonetypeEt.getText().toString();
                String phoneError = phoneErrorEt.getText().toString();
                String arriveDate = arriveDateEt.getText().toString();
                String arriveTime = arriveTimeEt.getText().toString();
                if (TextUtils.isEmpty(phoneType)) {
                    Toast.makeText(OrderActivity.this, "手机型号不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneError)) {
                    Toast.makeText(OrderActivity.this, "手机问题描述不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(arriveDate)) {
                    Toast.makeText(OrderActivity.this, "到店日期不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(arriveTime)) {
                    Toast.makeText(OrderActivity.this, "到店时间不能为空", Toast.LENGTH_SHORT).show();
                } else if (ispass) {
                    Toast.makeText(OrderActivity.this, "选择的时间点已过，请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    // The presenter reports progress and the result back through showProgress,
                    // hideProgress, commitSuccess and commitFaile.
                    implOrderPresenter.commitOrder(userId, shopId, goodId, phoneType, arriveDate, arriveTime, phoneError);
                    InputMethodManager im1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im1.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
        }
    }

    /**
     * A time before currentHour:currentMinute is past only on the date held in c.
     */
    private boolean isPast(int hour, int minute) {
        // The comparison is by text and then by clock time. With currentHour 14 and currentMinute
        // 30 on today's text, 14:29 and 13:59 are past and 14:30 is not, while any other date text
        // always gives false.
        return arriveDateEt.getText().toString().equals(DateFormat.format("yyy-MM-dd", c).toString())
                && (hour < currentHour || (hour == currentHour && minute < currentMinute));
    }

    @Override
    public void commitSuccess(String code) {
        // The booking code comes from the presenter, and the other extras are passed through as
        // received.
        Intent intent = new Intent(mContext, OrderFinishedActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("code", code);
        intent.putExtra("shopname", shopname);
        intent.putExtra("shopHeadImage",shopHeadImage);
        startActivity(intent);
        // Finishing here means going back from the confirmation screen does not return to the
        // filled-in form.
        finish();
    }

    @Override
    public void commitFaile() {
        Toast.makeText(OrderActivity.this, "预约失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.showWithStatus("提交中...");
    }

    @Override
    public void hideProgress() {
        // The HUD is dismissed only when it is showing, so hideProgress can be called without a
        // prior showProgress.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }
}
