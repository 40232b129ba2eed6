/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, city and signature.
 * onCreate reads userId from SharedPrefsUtil and asks ImplPersonalPresenter for the profile, which
 * arrives through showUserData. Edits collect in fields and EditTexts until the finish button
 * sends them all through updateUserData; its success callback updates LoginAndRegisterModel.user
 * and fetches the profile again. An avatar goes from camera or gallery to ClipImageActivity for
 * cropping, then to a background task that turns the cropped bitmap into the imageBase64 string
 * sent with the next update. Leaving returns the loaded name and head image as the activity
 * result.
 */
package com.sellerex.xinxun.module.own.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.sellerex.xinxun.R;
import com.sellerex.xinxun.module.login.model.LoginAndRegisterModel;
import com.sellerex.xinxun.module.own.entity.User;
import com.sellerex.xinxun.module.own.presenter.ImplPersonalPresenter;
import com.sellerex.xinxun.module.own.view.IPersonalView;
import com.sellerex.xinxun.utils.FileUtil;
import com.sellerex.xinxun.utils.ReadImgToBinary;
import com.sellerex.xinxun.utils.SharedPrefsUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalActivity extends AppCompatActivity implements IPersonalView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.finish_iv)
    TextView finishIv;
    @BindView(R.id.photo_iv)
    CircleImageView photoIv;
    @BindView(R.id.my_photo_ll)
    LinearLayout myPhotoLl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.my_name_ll)
    LinearLayout myNameLl;
    @BindView(R.id.my_sex_ll)
    LinearLayout mySexLl;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.my_location_ll)
    LinearLayout myLocationLl;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    @BindView(R.id.my_signature_ll)
    LinearLayout mySignatureLl;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.name_ll)
    LinearLayout nameLl;
    @BindView(R.id.sex_ll)
    LinearLayout sexLl;
    @BindView(R.id.radioMan)
    RadioButton radioMan;
    @BindView(R.id.radioWoman)
    RadioButton radioWoman;
    @BindView(R.id.signature_et)
    EditText signatureEt;


    /**
     * Used only to toggle the soft keyboard when the name or signature editor opens.
     */
    private InputMethodManager imm;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Label text of the checked radio button; if it is empty at finish, the loaded user's sex is
     * used instead.
     */
    private String sex;
    private Context mContext;
    private ImplPersonalPresenter mPresenter;
    private User user;
    /**
     * 0 means no id was stored; onCreate then skips the profile request.
     */
    private int userId;
    private SVProgressHUD mSVProgressHUD;
    private String nikename;
    private String locatiion;
    /**
     * Stays empty until a cropped avatar has been encoded, and is sent with every update in
     * whatever state it has.
     */
    private String imageBase64 = "";
    private String signStr;
    private boolean isChange = false;


    private RelativeLayout qqLayout;
    private int type;
    /**
     * Request codes that onActivityResult tells apart; the city picker uses the literal 123
     * instead of a named constant.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;

    /**
     * Camera output target; it is saved in onSaveInstanceState so the path survives if the
     * activity is recreated while the camera app is open.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        // Runs before the camera can be launched, and reads the saved bundle so a recreated
        // activity reuses the earlier path.
        createHeadImageTempFile(savedInstanceState);
        mContext = this;
        mSVProgressHUD = new SVProgressHUD(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mPresenter = new ImplPersonalPresenter(this, mContext);
        // Falls back to 0 when no id is stored, and no request is made then.
        userId = SharedPrefsUtil.getValue(mContext, "userId", 0);
        if (userId != 0) {
            mPresenter.getPersonal(userId);
        }
        // Also fires when showUserData calls setChecked, so sex is filled with the loaded label
        // and isChange becomes true even without a user edit.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                int id = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(id);
                sex = rb.getText().toString();
                isChange = true;
            }
        });


        // Set directly rather than through the click annotation; type 1 is passed on to
        // ClipImageActivity with the chosen picture.
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                uploadHeadImage();
            }
        });

    }

    /**
     * Reuses the saved file when the activity is recreated; otherwise it names a new file after
     * the current time in milliseconds, under the image directory of external storage.
     */
    private void createHeadImageTempFile(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"),
                    System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * Creates the directory and any missing parents, then returns the path unchanged; an empty
     * path returns empty without touching the file system.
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("tempFile", tempFile);
    }


    /**
     * Dispatches the seven views wired by the binder; location_tv is listed but has no case, so
     * taps on it do nothing.
     */
    @OnClick({R.id.back_iv, R.id.finish_iv, R.id.name_tv, R.id.my_name_ll,
            R.id.location_tv, R.id.choose_city_ll, R.id.my_signature_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Returns the name and head image as last loaded, not unsaved edits; if nothing
                // has loaded, the result carries no extras.
                Intent intent2 = new Intent();
                if (user != null) {
                    intent2.putExtra("name", user.getUser().getName());
                    intent2.putExtra("headimg", user.getUser().getHeadImg());
                }
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.finish_iv:
                // Without a loaded profile there is nothing to fall back on, so no update is sent.
                if (user == null) {
                    break;
                }
                if (TextUtils.isEmpty(sex)) {
                    sex = user.getUser().getSex();
                }
                // Each empty input is replaced by the stored value; for example, a user who only
                // changes sex sends the old name, city and signature along with the new sex.
                nikename = nameEt.getText().toString();
                locatiion = locationTv.getText().toString();
                String signature = signatureEt.getText().toString();
                if (TextUtils.isEmpty(nikename)) {
                    nikename = user.getUser().getName();
                }
                if (TextUtils.isEmpty(locatiion)) {
                    locatiion = user.getUser().getAddr();
                }
                if (TextUtils.isEmpty(signature)) {
                    signature = user.getUser().getSign();
                }
                System.out.println("=======================userId==" +
                        userId + "========nikename=" + nikename +
                        "---sex-" + sex + "======locatiion=" + locatiion + "-----signature-" + signature);
                // imageBase64 is empty unless a cropped picture finished encoding before this tap.
                mPresenter.updateUserData(userId, nikename, sex, locatiion, imageBase64, signature);
                break;
            case R.id.my_name_ll:
                // Swaps the name label for the EditText and fills it with the shown name, so an
                // untouched edit sends the same name.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                nameLl.setVisibility(View.GONE);
                nameEt.setVisibility(View.VISIBLE);
                nameEt.setFocusable(true);
                nameEt.setText(nameTv.getText());
                break;
            case R.id.choose_city_ll:
                // The chosen city comes back in the extra named city, handled by the 123 branch of
                // onActivityResult.
                Intent intent = new Intent(this, CityListActivity.class);
                startActivityForResult(intent, 123);
                break;
            case R.id.my_signature_ll:
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                signatureEt.setVisibility(View.VISIBLE);
                signatureEt.setText(signatureTv.getText().toString());
                signatureEt.setFocusable(true);

                signatureTv.setVisibility(View.GONE);
                // Keeps the signature as it was when editing began.
                signStr = signatureEt.getText().toString();
                break;
        }
    }

    /**
     * Called by the presenter with a fetched profile, both at start and after each successful
     * update; it also switches the name editor back to the label.
     */
    @Override
    public void showUserData(User user) {
        this.user = user;
        System.out.println("================this.user=" + this.user);
        // An empty head image path shows the bundled default; otherwise the path is appended to
        // IMAGE_BASEURL to form the load address.
        if (TextUtils.isEmpty(this.user.getUser().getHeadImg())) {
            photoIv.setImageResource(R.mipmap.mrgr);
        } else {
            Glide.with(mContext).load(com.sellerex.xinxun.BaseApi.IMAGE_BASEURL + this.user.getUser().getHeadImg())
                    .centerCrop()
                    .crossFade()
                    .into(photoIv);
        }
        nameLl.setVisibility(View.VISIBLE);
        nameEt.setVisibility(View.GONE);
        nameTv.setText(user.getUser().getName());
        // Only the exact label 男 checks the man button; any other value, including null, checks
        // the woman button.
        if ("男".equals(user.getUser().getSex())) {
            radioMan.setChecked(true);
        } else {
            radioWoman.setChecked(true);
        }
        locationTv.setText(user.getUser().getAddr());
        signatureTv.setText(user.getUser().getSign());
    }

    @Override
    public void getUserDataFaile(String faile) {
        Toast.makeText(this, faile, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateUserDataSccess() {
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        // Name and city come from the values just sent, while head image and sex are copied from
        // the profile loaded before the update; the refetch then redraws the screen through
        // showUserData.
        LoginAndRegisterModel.user.setName(nikename);
        LoginAndRegisterModel.user.setAddr(locatiion);
        LoginAndRegisterModel.user.setHeadImg(user.getUser().getHeadImg());
        LoginAndRegisterModel.user.setSex(user.getUser().getSex());
        mPresenter.getPersonal(userId);
    }

    @Override
    public void updateUserDataFaile() {
        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Only sets the HUD text; hideProgress dismisses the HUD only if it is showing.
        mSVProgressHUD.setText("正在加载");
    }

    @Override
    public void hideProgress() {
        if (mSVProgressHUD.isShowing()) {
            mSVProgressHUD.dismiss();
        }
    }

    /**
     * Capture or pick leads to the cropper, whose result is shown and encoded; request 123 carries
     * the city choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE: // 取景拍照
                if (resultCode == RESULT_OK) {
                    // The camera wrote to tempFile through EXTRA_OUTPUT, so the file is cropped,
                    // not the returned intent.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK: // 调用相册
                if (resultCode == RESULT_OK) {
                    // The gallery returns the picked image as the intent's data uri.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO: // 剪切图片返回
                if (resultCode == RESULT_OK) {
                    final Uri uri = data.getData();
                    // A crop result with no uri leaves the avatar unchanged.
                    if (uri == null) {
                        return;
                    }
                    // The uri is turned into a file path, so the same file supplies the bitmap
                    // decoded for encoding and the image Glide displays.
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                    System.out.println("==============cropImagePath=" + cropImagePath);
                    Glide.with(mContext).load(new File(cropImagePath)).centerCrop()
                            .crossFade().into(photoIv);
                    // Encoding runs off the main thread, and imageBase64 changes only when it
                    // completes.
                    new getImageBase64(bitMap).execute();
                }
                break;
            case 123:
                if (resultCode == RESULT_OK && data != null) {
                    locationTv.setText(data.getStringExtra("city"));
                }
                break;

        }

    }

    /**
     * doInBackground encodes on a worker thread and onPostExecute stores the result on the main
     * thread, the same thread as the finish click that reads imageBase64.
     */
    class getImageBase64 extends AsyncTask<Void, Void, String> {
        Bitmap bitMap;
        String url;

        public getImageBase64(Bitmap bitMap) {
            this.bitMap = bitMap;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Only the bitmap argument is supplied; the other two are null.
            return ReadImgToBinary.imgToBase64(null, bitMap, null);
        }

        @Override
        protected void onPostExecute(String base64) {
            super.onPostExecute(base64);
            System.out.println("=====================base64=" + base64);
            // A null result leaves both imageBase64 and isChange as they were.
            if (base64 != null) {
                imageBase64 = base64;
                isChange = true;
            }

        }
    }

    /**
     * Forwards type and the source uri to ClipImageActivity and waits for REQUEST_CROP_PHOTO; a
     * null uri starts nothing.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * Shows a bottom sheet with three rows; positions 0 and 1 start camera capture and gallery
     * pick, and position 2 has no case, so it only closes the dialog.
     */
    private void uploadHeadImage() {
        String[] titles = {"拍照", "从相册中选取", "取消"};
        List<Map<String, String>> datas = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            Map<String, String> itemData = new HashMap<>();
            itemData.put("name", titles[i]);
            datas.add(itemData);
        }
        SimpleAdapter mAdapter = new SimpleAdapter(this,
                datas,
                R.layout.simple_text_list_item,
                new String[]{"name"},
                new int[]{R.id.simple_text_name});
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setAdapter(mAdapter)
                .setGravity(Gravity.BOTTOM)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Asks the camera to save the full picture into tempFile instead
                                // of returning a thumbnail.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                startActivityForResult(intent, REQUEST_CAPTURE);
                                break;
                            case 1:
                                intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(Intent.createChooser(intent, "请选择图片"),
                                        REQUEST_PICK);
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();
    }

    /**
     * Runs for every key press and sets the same result as the back icon each time; super handles
     * the key, and the back key goes on to finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent2 = new Intent();
        if (user != null) {
            intent2.putExtra("name", user.getUser().getName());
            intent2.putExtra("headimg", user.getUser().getHeadImg());
        }

        setResult(RESULT_OK, intent2);
        return super.onKeyDown(keyCode, event);
    }
}
