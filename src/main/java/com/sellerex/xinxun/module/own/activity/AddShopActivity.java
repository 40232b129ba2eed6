/*
 * Collects a new shop's details and pictures and submits them through ImplAddShopPresenter. Two
 * image buttons each set type and open a camera-or-gallery menu; onActivityResult shows the chosen
 * picture, and an ImageBase64 task stores its encoding in yyzzBase64 or gttpBase64. The photo grid
 * is fed by PhotoPicker and PhotoPreview results, which refill imageList and point preList at the
 * adapter's data. On commit, after the field checks, one getImageBase64 task per photo encodes it,
 * and the task whose result brings the count up to the number of photos joins all results with
 * "||" and calls commitShop.
 */
package com.sellerex.xinxun.module.own.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.core.adapter.CommonBaseAdapter;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.presenter.ImplAddShopPresenter;
import com.sellerex.xinxun.module.own.view.IAddShopView;
import com.sellerex.xinxun.utils.FileUtil;
import com.sellerex.xinxun.utils.ReadImgToBinary;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * Passes itself to ImplAddShopPresenter as the IAddShopView; the overridden view methods below are
 * what the presenter is given to call back into the screen.
 */
public class AddShopActivity extends AppCompatActivity implements IAddShopView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.shopname_et)
    EditText shopnameEt;
    @BindView(R.id.addshop_ll)
    LinearLayout addshopLl;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.me_recommend_ll)
    LinearLayout meRecommendLl;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.picture_gv)
    GridView pictureGv;
    @BindView(R.id.time_et)
    EditText timeEt;
    @BindView(R.id.opentime_ll)
    LinearLayout opentimeLl;
    @BindView(R.id.image_count_tv)
    TextView imageCountTv;
    @BindView(R.id.time_et2)
    EditText timeEt2;
    @BindView(R.id.yyzz_iv)
    ImageView yyzzIv;
    @BindView(R.id.yyzz_btn)
    TextView yyzzBtn;
    @BindView(R.id.gttp_iv)
    ImageView gttpIv;
    @BindView(R.id.gttp_btn)
    TextView gttpBtn;
    private Context mContext;
    private ImplAddShopPresenter mPresenter;
    private SVProgressHUD mSVProgressHUD;
    /**
     * Request codes that let onActivityResult tell a camera shot (100) from a gallery pick (1115);
     * the photo grid's results come back under PhotoPicker's and PhotoPreview's own codes instead.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 1115;
    private int CAMERA_WITH_DATA = 1;
    /**
     * Paths of the shop photos from the last PhotoPicker or PhotoPreview result; the grid adapter
     * is built on this list, and its tile clicks rebuild their selection from it.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ReleaseGridviewAdaper adaper;
    /**
     * File the camera is told to write into; uploadHeadImage replaces it with a fresh timestamped
     * file before each capture, and the REQUEST_CAPTURE branch reads it back.
     */
    private File tempFile;
    private Calendar calendar;
    /**
     * List the commit walks to start encodings; after a grid result it is the adapter's own data,
     * so it can hold the Integer add tile next to the photo paths.
     */
    private List preList= new ArrayList();
    /**
     * Photo encodings of the current try, joined with "||"; null between tries.
     */
    private String base64Image=null;
    /**
     * Number of photos encoded so far in the current try, compared in getImageBase64 against the
     * number of photos expected.
     */
    private int imageTime=0;
    /**
     * Reset to 0 at each commit and set to 1 when that commit meets the add tile.
     */
    private int flag=0;
    // Goes up when a photo of a try can't be read, so the encodings still to come for that try are
    // dropped.
    private int failedTries=0;
    /**
     * Encodings of the two images chosen through yyzzBtn and gttpBtn; the commit is refused while
     * either is still null.
     */
    private String yyzzBase64 =null;
    private String gttpBase64 =null;

    /**
     * Which image the next camera or gallery result is for: 0 for yyzz, 1 for gttp, set by the
     * button that opened the menu.
     */
    private int type =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);
        ButterKnife.bind(this);
        // Makes the image folder and an initial tempFile before any capture can happen.
        createHeadImageTempFile(savedInstanceState);

        mContext = this;
        mSVProgressHUD = new SVProgressHUD(mContext);
        calendar = Calendar.getInstance();
        // The adapter is built on imageList, which is still empty here, so the add tile is always
        // appended and the grid starts with only that tile.
        adaper = new ReleaseGridviewAdaper(mContext, imageList);
        if (imageList.size() < 8) {
            adaper.add(R.mipmap.add);
        }
        pictureGv.setAdapter(adaper);

        mPresenter = new ImplAddShopPresenter(mContext, this);

        // Both buttons open the same menu; type is what later tells onActivityResult which image
        // the result belongs to.
        yyzzBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=0;
                uploadHeadImage();
            }
        });

        gttpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=1;
                uploadHeadImage();
            }
        });
    }

    /**
     * Last time chosen in either dialog; both pickers write here before formatting their own
     * field.
     */
    private int mHour;
    private int mMinute;

    @OnClick({R.id.back_ll, R.id.commit_tv, R.id.time_et, R.id.time_et2, R.id.opentime_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.commit_tv:
                // Only the phone is trimmed; the other fields are checked and sent as typed, so a
                // value made only of spaces passes its empty check.
                String contactname = nameEt.getText().toString();
                String address = addressEt.getText().toString();
                String openTime = timeEt.getText().toString();
                String endTime = timeEt2.getText().toString();
                String phone = phoneEt.getText().toString().trim();
                String shopName = shopnameEt.getText().toString();
                System.out.println("==================openTime=" + openTime + "-" + endTime);
                // Checks run in this order and only the first failing one is reported.
                if (TextUtils.isEmpty(shopName)) {
                    Toast.makeText(this, "商户名字不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(openTime) || TextUtils.isEmpty(endTime)) {
                    Toast.makeText(this, "营业时间有误", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(contactname)) {
                    Toast.makeText(this, "联系人不能为空", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(address)) {
                    Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
                }else if (yyzzBase64 ==null || gttpBase64 ==null) {
                    Toast.makeText(this, "营业执照/柜台图片不能为空", Toast.LENGTH_SHORT).show();
                }else {
                    // preList stays empty until a grid result has arrived.
                    if (preList != null && preList.size() != 0) {
                        Toast.makeText(this, "正在上传中，请稍后", Toast.LENGTH_SHORT).show();
                        flag=0;
                        for(int i=0; i<preList.size(); i++){
                            // The grid's add tile is stored as an Integer resource id. Finding one
                            // on this try sets flag so that onPostExecute expects one fewer image.
                            if(preList.get(i) instanceof Integer){
                                flag=1;
                                continue;
                            }
                            // One encoding task is started per photo. They all share the same form
                            // values and certificate strings, and the last one to finish sends the
                            // commit.
                            new getImageBase64(contactname, shopName,  preList.get(i).toString(), address, phone, openTime + "-" + endTime,yyzzBase64,gttpBase64).execute();
                        }
                    } else {
                        Toast.makeText(this, "请选择商家图片", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.time_et:
                // The dialog opens at the hour and minute read into calendar in onCreate, not the
                // current time, and uses the 24-hour clock.
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mHour = hourOfDay;//拿到当前选定的小时部分
                        mMinute = minute;
                        // Zero-padded, so hour 9 minute 5 gives "09:05"; the commit later joins
                        // both fields as for example "09:05-18:00".
                        timeEt.setText((mHour < 10 ? "0" + mHour : mHour) + ":"
                                + (mMinute < 10 ? "0" + mMinute : mMinute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog.show();//对话框显示
                break;
            case R.id.time_et2:
                // Same as the opening-time dialog, but fills the closing-time field.
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        mHour = hourOfDay;//拿到当前选定的小时部分
                        mMinute = minute;
                        timeEt2.setText((mHour < 10 ? "0" + mHour : mHour) + ":"
                                + (mMinute < 10 ? "0" + mMinute : mMinute));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                timePickerDialog2.show();//对话框显示
                break;
        }
    }

    @Override
    public void commitSuccess() {
        Toast.makeText(this, "添加商户成功", Toast.LENGTH_SHORT).show();
        // Ends the form: preList is emptied and the activity finishes with RESULT_OK and an intent
        // with no extras.
        preList.clear();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void commitFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        mSVProgressHUD.setText("正在加载");
    }

    @Override
    public void hideProgress() {
        // Dismisses only when shown, since every successful photo encoding calls this.
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is replaced, not extended, by whatever selection the result carries; with no
        // data it ends up empty while the count label keeps its old text.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            imageList.clear();
            if (photos != null) {
                imageList.addAll(photos);
                imageCountTv.setText("商家图片(" + photos.size() + "/8)张");
            }
            adaper.notifyDataSetChanged();
            // From here on preList is the adapter's data list, which the commit scans for photo
            // paths and the add tile.
            preList=adaper.getData();
        }

        switch (requestCode) {
            case REQUEST_CAPTURE:
                // The camera writes to the file passed as EXTRA_OUTPUT, so the result comes from
                // tempFile and not from data.
                if (resultCode == RESULT_OK) {
                    Uri uri = Uri.fromFile(tempFile);
                    if (uri != null) {
                        // Turns the Uri back into a file path for Glide and the encoder; a null
                        // path leaves the shown image and its stored encoding as they were.
                        String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        if (cropImagePath != null) {
                            // Only 0 and 1 are handled; the task is given type now, so a later tap
                            // on the other button can't redirect this result.
                            switch (type){
                                case 0:
                                    Glide.with(mContext).load(new File(cropImagePath)).centerCrop().crossFade().into(yyzzIv);
                                    new ImageBase64(cropImagePath, 0).execute();
                                    break;
                                case 1:
                                    Glide.with(mContext).load(new File(cropImagePath)).centerCrop().crossFade().into(gttpIv);
                                    new ImageBase64(cropImagePath, 1).execute();
                                    break;
                            }

                        }
                    }
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // Gallery results carry the picked content Uri in data, unlike the camera
                    // result.
                    Uri uri = data.getData();
                    if (uri != null) {
                        String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                        if (cropImagePath != null) {
                            switch (type) {
                                case 0:
                                    Glide.with(mContext).load(cropImagePath).centerCrop().crossFade().into(yyzzIv);
                                    new ImageBase64(cropImagePath, 0).execute();
                                    break;
                                case 1:
                                    Glide.with(mContext).load(new File(cropImagePath)).centerCrop().crossFade().into(gttpIv);
                                    new ImageBase64(cropImagePath, 1).execute();
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }


    private void uploadHeadImage() {
        // Positions 0 and 1 open the camera and the gallery; choosing position 2 only dismisses
        // the dialog, as the switch has no case for it.
        final String[] titles = {"拍照", "从相册中选取", "取消"};
        List<Map<String, String>> datas = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, String> itemData = new HashMap<>();
            itemData.put("name", titles[i]);
            datas.add(itemData);
        }
        SimpleAdapter adapter = new SimpleAdapter(this, datas, R.layout.simple_text_list_item, new String[]{"name"}, new int[]{R.id.simple_text_name});
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setGravity(Gravity.BOTTOM)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        switch (position) {
                            case 0:
                                // 拍照
                                tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
                                Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(getImageByCamera, REQUEST_CAPTURE);
                                break;
                            case 1:
                                // 从相册选取
                                Intent getAlbum = new Intent();
                                getAlbum.setType("image/*");
                                getAlbum.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(Intent.createChooser(getAlbum, "请选择图片"), REQUEST_PICK);
                                break;
                        }
                    }
                })
                .create();

        dialogPlus.show();
    }

    /**
     * Builds an initial tempFile the same way the camera option does.
     */
    private void createHeadImageTempFile(Bundle savedInstanceState) {
        tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
    }

    /**
     * Returns the path unchanged, creating the folder first when it is missing; an empty path
     * gives "".
     */
    private static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }


    /**
     * Encodes one of the two single images off the UI thread and stores it under the type given at
     * creation; a null result keeps whatever encoding that slot held before.
     */
    class ImageBase64 extends AsyncTask<Void, Void, String> {
        Bitmap bitMap;
        String url;
        int type;

        public ImageBase64(String url,int type) {
            this.url = url;
            this.type = type;
        }

        @Override
        protected String doInBackground(Void... params) {
            return ReadImgToBinary.locaimgToBase64(url, null, null);
        }

        @Override
        protected void onPostExecute(String base64) {
            super.onPostExecute(base64);
            if (base64 != null) {
                switch (type) {
                    case 0:
                        yyzzBase64 = base64;
                        break;
                    case 1:
                        gttpBase64 = base64;
                        break;
                }
            }
        }
    }

    /**
     * Encodes one shop photo and carries the whole form with it, so whichever task completes the
     * count can send the commit itself.
     */
    class getImageBase64 extends AsyncTask<Void, Void, String> {
        String url;
        String contactname;
        String shopname;
        String imageUrl;
        String address;
        String phone;
        String openTime;
        String imgYy;
        String imgGt;
        /**
         * Read when the task is built; if failedTries differs by the time the result arrives, a
         * photo of the same try already failed and this result is ignored.
         */
        int failedBefore = failedTries;
        public getImageBase64(String contactname, String shopname, String imageUrl, String address, String phone, String openTime,String imgYy,String imgGt) {
            // url and imageUrl hold the same path; only url is read.
            this.url = imageUrl;
            this.contactname = contactname;
            this.shopname = shopname;
            this.imageUrl = imageUrl;
            this.address = address;
            this.phone = phone;
            this.openTime = openTime;
            this.imgYy=imgYy;
            this.imgGt=imgGt;
        }
        @Override
        protected String doInBackground(Void... params) {
            return ReadImgToBinary.locaimgToBase64(url, null, null);
        }

        @Override
        protected void onPostExecute(String base64) {
            super.onPostExecute(base64);
            if (failedBefore != failedTries) {
                return;
            }
            if (base64!=null){
                imageTime++;
                hideProgress();
                // Joined in the order the results come in, so three photos give "A||B||C".
                if(base64Image!=null){
                    base64Image += "||" + base64;
                }else {
                    base64Image=base64;
                }
                // A photo counts only once it encodes to a non-null string; one that can't be read
                // ends its try below, and the shop is not submitted on that try. With flag 1,
                // preList also holds the Integer add tile, which is not a photo, so one fewer
                // result is expected. For example, 3 photos plus the tile give a preList size of
                // 4, and the commit fires after 3 results.
                if(flag==0&&imageTime==preList.size()){
                    mPresenter.commitShop(LoginAndRegisterModel.user.getId(), shopname, base64Image, openTime, contactname, address, phone,imgYy,imgGt);
                    // Resets the counters so that a later commit starts from zero.
                    imageTime=0;
                    base64Image=null;
                }else if (flag==1&&imageTime==(preList.size()-1)){
                    mPresenter.commitShop(LoginAndRegisterModel.user.getId(), shopname, base64Image, openTime, contactname, address, phone,imgYy,imgGt);
                    imageTime=0;
                    base64Image=null;
                }
            }else {
                // A photo that can't be read ends its try: the user is told, and the next try
                // starts from nothing.
                failedTries++;
                imageTime=0;
                base64Image=null;
                commitFaile("商家图片读取失败");
            }
        }
    }

    /**
     * Drives the photo grid: photo paths show as removable tiles and the Integer add tile as a
     * button that opens PhotoPicker.
     */
    public class ReleaseGridviewAdaper extends CommonBaseAdapter {
        public ReleaseGridviewAdaper(Context context, List data) {
            super(context, data);
            // Copies the photo paths already in imageList into preList; at onCreate imageList is
            // empty, so nothing is copied.
            for(int i=0; i<imageList.size();i++){
                if(getItem(i) instanceof Integer){
                }else {
                    preList.add(imageList.get(i));
                }
            }
        }

        @Override
        public int getItemResource() {
            return R.layout.addpic_gridview_item;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewHolder holder) {
            final ImageView photo_iv = (ImageView) holder.getView(R.id.release_gv_item_iv);
            final ImageView photo_delete = (ImageView) holder.getView(R.id.release_gv_item_del_iv);
            // Keeps the add tile only while there are fewer than 8 items: it is added when
            // missing, and once the list grows past 8 it is dropped as it comes up for drawing; 8
            // photos plus the tile give 9 items, so the tile is removed.
            if (data.size()<8 && !data.contains(R.mipmap.add)) {
                add(R.mipmap.add);
            } else if (data.size()>8 && data.contains(R.mipmap.add)){
                if(data.get(position) instanceof  Integer){
                    data.remove(position);
                }
            }
            // Glide is given either a path string or the tile's resource id.
            Glide.with(context).load(getItem(position)).centerCrop().crossFade().into(photo_iv);
            if (getItem(position) instanceof Integer) {
                photo_delete.setVisibility(View.GONE);
            } else {
                photo_delete.setVisibility(View.VISIBLE);
            }
            photo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A local list of paths with the Integer tile left out, used as the picker's
                    // current selection or as the preview's pages.
                    ArrayList<String> preList=new ArrayList<>();
                    for(int i=0; i<imageList.size();i++){
                        if(getItem(i) instanceof Integer){
                        }else {
                            preList.add(imageList.get(i));
                        }
                    }
                    if (getItem(position) instanceof Integer) {
                        // Allows up to 8 photos with a camera option; the result returns through
                        // onActivityResult under PhotoPicker.REQUEST_CODE.
                        PhotoPicker.builder().setPhotoCount(8).setShowCamera(true).setSelected(preList).start(AddShopActivity.this);
                    } else {
                        PhotoPreview.builder().setPhotos(preList).setCurrentItem(position).start(AddShopActivity.this);
                    }
                }
            });
            photo_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(position);
                    photo_delete.setVisibility(View.GONE);
                    // The count leaves out the add tile: 3 photos plus the tile make 4 items and
                    // show "3/8".
                    imageCountTv.setText("商家图片(" + (data.size() - (data.contains(R.mipmap.add) ? 1 : 0)) + "/8)张");
                }
            });
            return convertView;
        }
    }
}
