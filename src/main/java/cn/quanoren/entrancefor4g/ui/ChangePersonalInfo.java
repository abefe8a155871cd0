/*
 * Lets the user view and edit their nickname, gender, email and avatar, with the phone number
 * shown read-only. onCreate loads the cached user and requests the server's copy to fill the text
 * views; the edit dialogs and the gender picker only rewrite those text views, and the avatar flow
 * (camera or gallery, then a 200×200 crop) only stores a Bitmap in photo. Nothing is sent until
 * save, which reads the text views and photo back and posts one MemberEdit request. On success,
 * save refreshes two cache entries and posts changeinfo_event.
 */
package cn.quanoren.entrancefor4g.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.quanoren.entrancefor4g.R;
import cn.quanoren.entrancefor4g.bean.ChangeInfoBean;
import cn.quanoren.entrancefor4g.bean.UserBean;
import cn.quanoren.entrancefor4g.bean.UserBeanWhat;
import cn.quanoren.entrancefor4g.bean.event.changeinfo_event;
import cn.quanoren.entrancefor4g.common.NewsApi;
import cn.quanoren.entrancefor4g.utils.AppToast;
import cn.quanoren.entrancefor4g.utils.Base64;
import cn.quanoren.entrancefor4g.utils.Cache.ACache;
import cn.quanoren.entrancefor4g.utils.CropCircleTransformation;
import cn.quanoren.entrancefor4g.utils.Logger.Logger;
import cn.quanoren.entrancefor4g.utils.Net.JsonUtils;
import cn.quanoren.entrancefor4g.utils.Net.OkHttpClientManager;
import cn.quanoren.entrancefor4g.utils.Utils;
import cn.quanoren.entrancefor4g.view.ClearEditText;
import cn.quanoren.entrancefor4g.view.ModelPopup;
import cn.quanoren.entrancefor4g.view.load.ShapeLoadingDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 更改用户个人资料的类
 */
public class ChangePersonalInfo extends Base2Activity implements View.OnClickListener,ModelPopup.OnDialogListener{

    @Bind(R.id.relative_change_icon)
    RelativeLayout relativeChangeIcon; //更换头像
    @Bind(R.id.relative_nick_name)
    RelativeLayout relativeNickName; //更换昵称
    @Bind(R.id.relative_gendr)
    RelativeLayout relativeGendr; //更换性别
    @Bind(R.id.relative_chage_email)
    RelativeLayout relativeChageEmail; //更换邮箱
    @Bind(R.id.relative_phonenum)
    RelativeLayout relativePhonenum; //绑定手机
    @Bind(R.id.tv_nickname)
    TextView tvNickname; //昵称
    @Bind(R.id.tv_user_gener)
    TextView tvUserGener; //性别
    @Bind(R.id.tv_email)
    TextView tvEmail; //邮箱
    @Bind(R.id.tv_phoneNum)
    TextView tvPhoneNum; //电话
    @Bind(R.id.tv_save)
    TextView tvSave; //保存
    @Bind(R.id.liner_main)
    LinearLayout linerMain;
    @Bind(R.id.img_user_icon)
    ImageView imgUserIcon; //头像

    /**
     * This activity is the popup's listener, so choosing the camera or the gallery in the popup
     * calls back into onTakePhoto or onChoosePhoto here.
     */
    private ModelPopup mPopup;
    /**
     * Holds the cached "user" entry; its MemberId goes into both requests, and save updates it and
     * writes it back to the cache.
     */
    private UserBean userBean;
    private ChangeInfoBean infoBean;

    /**
     * builder and builderGener share these fields, and each call replaces them, so the fields only
     * ever point at the most recently opened dialog.
     */
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView dialog_title,tv_cancle,tv_ok;
    private ClearEditText editText;
    private ShapeLoadingDialog shapeLoadingDialog;
    /**
     * Stays null until a crop result arrives in onActivityResult; save sends it as Base64, or
     * sends a single space when it is still null.
     */
    private Bitmap photo;
    /**
     * Holds "/" plus a timestamp plus ".jpg"; onTakePhoto sets it and onActivityResult reads it,
     * so both build the same file path.
     */
    private String ImageName;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_personal_info);
        ButterKnife.bind(this);

        // userBean is read from the cache synchronously inside this call, before its request is
        // posted, so it is already set when any click can reach save.
        getPeosonInfo();
        mPopup = new ModelPopup(this,this);
        relativeChangeIcon.setOnClickListener(this);//更换头像
        relativeNickName.setOnClickListener(this); //更换昵称
        relativeGendr.setOnClickListener(this);//更换性别
        relativeChageEmail.setOnClickListener(this); //更换邮箱
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone-number row has no listener and no case here, so it can only be viewed.
        switch (v.getId()){
            case R.id.relative_change_icon:
                mPopup.showAtLocation(linerMain,Gravity.BOTTOM,0,0);
                break;
            case R.id.relative_nick_name:
                builder("请输入昵称",tvNickname.getText().toString().trim(),1);
                break;
            case R.id.relative_gendr:
                builderGener();
                break;
            case R.id.relative_chage_email:
                builder("请输入邮箱",tvEmail.getText().toString().trim(),2);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * 保存修改操作
     */
    private void save() {
        // Each save opens a new loading dialog, and both the error and the response callbacks
        // dismiss it.
        shapeLoadingDialog = new ShapeLoadingDialog(this);
        shapeLoadingDialog.setLoadingText("保存中...");
        shapeLoadingDialog.show();
        String nick ;
        // A field still showing the placeholder that getPeosonInfo puts in blank fields counts as
        // blank and is sent as "". The same rule is applied to gender and email below.
        if (TextUtils.isEmpty(tvNickname.getText().toString().trim()) || "暂未设置".equals(tvNickname.getText().toString().trim())){
            nick = "";
        }else{
            nick = tvNickname.getText().toString().trim();
        }
        //头像
        String img;
        if (photo == null){
            img = " ";
        }else{
            img = bitmapToBase64(photo);
        }

        String genre ;
        if (TextUtils.isEmpty(tvUserGener.getText().toString().trim()) || "暂未设置".equals(tvUserGener.getText().toString().trim())){
            genre = "";
        }else{
            genre = tvUserGener.getText().toString().trim();
        }

        String email;
        if (TextUtils.isEmpty(tvEmail.getText().toString().trim()) || "暂未设置".equals(tvEmail.getText().toString().trim())){
            email = "";
        }else{
            email = tvEmail.getText().toString().trim();
        }
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo,"Class","MemberEdit");
        JsonUtils.AddJson(jo,"MemberId",userBean.getMemberId());
        JsonUtils.AddJson(jo,"NickName",nick);
        JsonUtils.AddJson(jo,"Img",img);
        JsonUtils.AddJson(jo,"Sex",genre);
        JsonUtils.AddJson(jo,"Email",email);
        // The success branch stores this locally entered nickname, while email, username and image
        // are taken from the server's reply.
        final String nickName = nick;
        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                shapeLoadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                shapeLoadingDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    // Only Ret "1" updates anything; any other value just leaves the dismissed
                    // dialog and the log line. getString throws JSONException when a key is
                    // missing, which skips the remaining steps, the event included.
                    if (jo.getString("Ret").equals("1")){
                        userBean.setNickName(nickName);
                        userBean.setEmail(jo.getString("Email"));
                        userBean.setUsername(jo.getString("UserName"));
                        userBean.setIcon(jo.getString("Img"));
                        // Not once the screen is closed: Glide refuses a destroyed activity.
                        if (! TextUtils.isEmpty(jo.getString("Img")) && !isFinishing()){
                            Glide.with(ChangePersonalInfo.this).load(jo.getString("Img"))
                                    .placeholder(R.drawable.ic_loading)
                                    .bitmapTransform(new CropCircleTransformation(ChangePersonalInfo.this)).into(imgUserIcon);
                        }
                        
                        // Uses the same "user" key that getPeosonInfo reads. The personal centre
                        // shows "User", so that entry gets the new nickname and image too.
                        ACache.get(ChangePersonalInfo.this).put("user",userBean);
                        // The "User" entry may be absent from the cache, so it is patched only
                        // when present.
                        UserBeanWhat centreUser = (UserBeanWhat) ACache.get(ChangePersonalInfo.this).getAsObject("User");
                        if (centreUser != null) {
                            centreUser.setNickName(nickName);
                            centreUser.setHeadImage(jo.getString("Img"));
                            ACache.get(ChangePersonalInfo.this).put("User",centreUser);
                        }
                        // This is posted after both cache entries are written.
                        EventBus.getDefault().post(new changeinfo_event());
                        AppToast.showShortText(ChangePersonalInfo.this,"保存成功");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logger.e(response);
            }
        });
    }

    //昵称和邮箱更改的dialog
    public void builder(String title,String content,final int pos) {
        // pos picks the target of the OK button: 1 writes the nickname text view and 2 writes the
        // email text view.
        View view = LayoutInflater.from(this).inflate(R.layout.changer_info_dialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.dialog_layout);
        dialog = new Dialog(this,R.style.dialog);
        dialog.setContentView(view);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The dialog body is 85% of the display width; on a 1080-pixel-wide display, 1080 × 0.85
        // gives 918 pixels.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth()*0.85),FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
        editText = (ClearEditText) view.findViewById(R.id.edittext);
        dialog_title = (TextView) view.findViewById(R.id.tv_title);
        tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        dialog_title.setText(title);
        // When the current text is the placeholder, the title is shown as a hint; otherwise the
        // current value is prefilled with the cursor placed at its end.
        if (content.equals("暂未设置")){
            editText.setHint(title);
        }else{
            editText.setText(TextUtils.isEmpty(content)?"":content);
            editText.setSelection(content.length());
        }
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A nickname is accepted as typed, even when empty. An email must pass
                // Utils.isEmail, and the early return keeps the dialog open so it can be
                // corrected.
                String content = editText.getText().toString().trim();
                if (pos == 1){ //昵称
                    tvNickname.setText(content);
                }else if (pos==2){ //邮箱
                    //判断email是否规范
                    if (!Utils.isEmail(content)){
                        AppToast.showShortText(ChangePersonalInfo.this,"邮箱格式不正确");
                        return;
                    }else{
                        tvEmail.setText(content);
                    }
                }
                dialog.dismiss();
            }
        });
    }

    //性别更改的dialog
    public void builderGener() {
        // The dialog is sized the same way as in builder.
        View view = LayoutInflater.from(this).inflate(R.layout.changer_info_dialog_gener, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.dialog_layout);
        dialog = new Dialog(this,R.style.dialog);
        dialog.setContentView(view);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth()*0.85),FrameLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
        TextView tv_nan = (TextView) view.findViewById(R.id.tv_nan);
        TextView tv_nv = (TextView) view.findViewById(R.id.tv_nv);
        // Either choice closes the dialog and writes a fixed value, and save later sends that text
        // as Sex.
        tv_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvUserGener.setText("男");
            }
        });
        tv_nv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvUserGener.setText("女");
            }
        });
    }
    /**
     * 获得用户的资料
     */
    private void getPeosonInfo() {
        // Only this entry's MemberId is used in the request; the reply fills the text views.
        userBean = (UserBean) ACache.get(this).getAsObject("user");
        JSONObject jo = new JSONObject();
        JsonUtils.AddJson(jo,"Class","MemberInfo");
        JsonUtils.AddJson(jo,"MemberId",userBean.getMemberId());

        OkHttpClientManager.postAsyn(NewsApi.URL, jo.toString(), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Logger.e(response);
                try {
                    // Parsing into a JSONObject first means malformed text throws JSONException
                    // and is caught before Gson maps the whole object into ChangeInfoBean.
                    JSONObject jsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    Type type = new TypeToken<ChangeInfoBean>() {}.getType();
                    infoBean = gson.fromJson(jsonObject.toString(),type);
                    Logger.e(infoBean.toString());
                    //填充信息
                    // Not once the screen is closed: Glide refuses a destroyed activity.
                    if (!TextUtils.isEmpty(infoBean.getImg()) && !isFinishing()){
                        Glide.with(ChangePersonalInfo.this).load(infoBean.getImg())
                                .placeholder(R.drawable.ic_loading)
                                .bitmapTransform(new CropCircleTransformation(ChangePersonalInfo.this)).into(imgUserIcon);
                    }
                    // Each blank server value is shown as the placeholder, which save maps back to
                    // "".
                    tvNickname.setText(TextUtils.isEmpty(infoBean.getNickName())?"暂未设置":infoBean.getNickName());
                    tvUserGener.setText(TextUtils.isEmpty(infoBean.getSex())?"暂未设置":infoBean.getSex());
                    tvEmail.setText(TextUtils.isEmpty(infoBean.getEmail())?"暂未设置":infoBean.getEmail());
                    // UserName is shown only when isPhone accepts it; anything else shows the
                    // placeholder.
                    tvPhoneNum.setText(!TextUtils.isEmpty(infoBean.getUserName()) && isPhone(infoBean.getUserName())?infoBean.getUserName():"暂未设置");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //判断是否为手机号
    private boolean isPhone(String num){
        // A number qualifies when it starts with "1" and has exactly 11 characters: "1" followed
        // by ten digits is accepted, while a 10-character value is rejected.
        if(num.startsWith("1")&&num.length()==11){
                return true;
        }else{
            return false;
        }
    }

    /**
     * These are the request codes of the avatar flow, except NONE, which is compared against
     * resultCode; 0 is the value of Activity.RESULT_CANCELED.
     */
    public static final int NONE = 0;
    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOZOOM = 2; // 缩放
    public static final int PHOTORESOULT = 3;// 结果
    public static final String IMAGE_UNSPECIFIED = "image/*";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop screen ends here and leaves photo unchanged.
        if (resultCode == NONE)
            return;

        // 拍照
        if (requestCode == PHOTOHRAPH) {
            // 设置文件保存路径这里放在跟目录下
            File picture = new File(Environment.getExternalStorageDirectory()
                     + ImageName);
            // The camera wrote its picture to the path onTakePhoto passed as EXTRA_OUTPUT, and
            // this line rebuilds that path from ImageName. Because this branch reads the file
            // rather than data, it runs before the null check.
            startPhotoZoom(Uri.fromFile(picture));
        }
        // The gallery and crop branches below both need data.
        if (data == null)
            return;

        // 读取相册缩放图片
        if (requestCode == PHOTOZOOM) {
            // The picked image goes into the crop screen, whose result comes back here as
            // PHOTORESOULT.
            startPhotoZoom(data.getData());
        }
        // 处理结果
        if (requestCode == PHOTORESOULT) {
            Uri phohto = data.getData();
            Bundle extras = data.getExtras();
            if (extras != null) {
                 // The crop screen returns the bitmap under "data" in the extras because
                 // startPhotoZoom set return-data; the bitmap is kept until save.
                 photo = extras.getParcelable("data");
            }
        }
        // This call is reached only when neither early return fired.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 截图
     */
    public void startPhotoZoom(Uri uri) {
        // Both the camera and the gallery paths end in this crop request, which returns to
        // onActivityResult with PHOTORESOULT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTORESOULT);
    }

    @Override
    public void onModel() {

    }

    @Override
    public void onChoosePhoto() { //调用相册
        // 打开手机中的相册
        Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
        // The pick result comes back as PHOTOZOOM and is then sent to the crop screen.
        innerIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, PHOTOZOOM);
    }

    @Override
    public void onTakePhoto() { //调用相机
        // 下面这句指定调用相机拍照后的照片存储的路径
        ImageName = "/"+getStringToday()+".jpg";
        // The photo is written to ExternalStorage plus ImageName; onActivityResult finds it there
        // under PHOTOHRAPH.
        Intent intents = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intents.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), ImageName)));
        startActivityForResult(intents, PHOTOHRAPH);
    }

    @Override
    public void onCancel() {

    }

    public static String bitmapToBase64(Bitmap bitmap) {

        // The method returns null for a null bitmap or on IOException; otherwise it returns the
        // Base64 of a JPEG compressed at quality 100.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // Reading the bytes after close still works, because closing a
                // ByteArrayOutputStream has no effect on its contents.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encode(bitmapBytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取系统时间
     */
    public static String getStringToday() {
        Date currentTime = new Date();
        // The pattern gives 14 digits down to the second, so two photos taken within the same
        // second get the same file name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    @Override
    public void finish() {
        // Each close that goes through finish() plays this enter/exit animation pair.
        super.finish();
        overridePendingTransition(R.anim.anim_none, R.anim.trans_center_2_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_change_personal_info, menu);
        // Returning true shows the menu inflated from menu_change_personal_info.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is reported as handled without doing anything; other items go to the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
