/*
 * Shows a screen that explains why permissions are needed, then runs the permission request and
 * reports the result. onCreate reads the permission names and a serializable PermissionTransferVO
 * from the launching intent, applies its text and styling to the views, and builds the instance
 * callback. Tapping OK hands that callback to PermissionRequester, and onResume calls it directly
 * once every permission is already held. The callback may show a toast, may finish the screen, and
 * forwards to the static globalCallback, which onDestroy clears. Default values in the VO (-1,
 * 1193046, 0 or null) mean the layout's own value is kept.
 */
package android.app.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.app.video.StringUtils;
import com.app.video.Logger;
import com.app.video.ResourceHelper;
import com.app.video.PermissionRequester;
import com.app.video.PermissionRequest;
import com.app.video.AppHelper;
import com.app.video.ChannelUtils;
import com.normedex.sdk.ui.BaseAppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionTransferUI extends BaseAppCompatActivity implements View.OnClickListener{
    private static final String logTag = "PermissionTransferUI";

    private String[] permissions;
    private PermissionTransferVO transferVO;
    private ImageView logoView;
    private TextView contentView;
    private TextView okButton;
    private TextView cancelButton;

    /**
     * Static, so it outlives this instance until an onDestroy nulls it; a second instance would
     * share the same slot, and either one's onDestroy clears it.
     */
    public static PermissionRequester.Callback globalCallback;
    /**
     * Built in onCreate and nulled in onDestroy; onResume checks it for null before calling it.
     */
    private PermissionRequester.Callback  callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null; formatPermissions returns an empty string for a null or empty array.
        permissions = getIntent().getStringArrayExtra("permissions");
        transferVO = (PermissionTransferVO)getIntent().getSerializableExtra(PermissionTransferVO.TAG);
        // When the extra is missing, an all-default VO is used, so every customization below is
        // skipped and the built-in layout is shown.
        if(transferVO == null){
            Logger.warn(logTag, "PtVO is null...");
            transferVO = new PermissionTransferVO();
        }
        int layoutId = transferVO.getLayoutResId();
        // A custom layout must still contain img_logo, tv_content, tv_ok and tv_cancel, because
        // the buttons found below get listeners without any null check.
        if(layoutId>0){
            setContentView(layoutId);
        }else{
            setContentView(R.layout.xmta_permission_transfer_ui);
        }

        setDisplayHomeAsUpEnabled(true);
        setElevation();
        logoView = findViewById(R.id.img_logo);
        contentView = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.tv_ok);
        cancelButton = findViewById(R.id.tv_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        //初始化赋值
        String title = transferVO.getTitle();
        if(StringUtils.isNotEmpty(title)){
            setTitle(title);
        }
        String content = transferVO.getContent();
        // Unlike the other strings, an empty content is still applied and clears the layout's
        // text; only null keeps the text.
        if(content!=null){
            contentView.setText(content);
        }
        String ok= transferVO.getOk();
        if(StringUtils.isNotEmpty(ok)){
            okButton.setText(ok);
        }
        String cancel= transferVO.getCancel();
        if(StringUtils.isNotEmpty(cancel)){
            cancelButton.setText(cancel);
        }

        int resId = transferVO.getImgLogoId();
        if(resId!=-1){
            logoView.setImageResource(resId);
        }
        // This value is a color resource id resolved through ContextCompat, not a color, and the
        // tint is not applied below API 21.
        int tintColorId = transferVO.getIImageTintColor();
        if(tintColorId != -1){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                logoView.setImageTintList(ContextCompat.getColorStateList(this, tintColorId));
            }
        }
        int backgroundid = transferVO.getIBgId();
        if(backgroundid!=-1){
            logoView.setBackgroundResource(backgroundid);
        }

        int backgroundColorid = transferVO.getIBgColor();
        // Here the field holds a color value, not a resource id; only the default 1193046 is
        // skipped, so any other int, including 0, is applied.
        if(backgroundColorid!=1193046){
            logoView.setBackgroundColor(backgroundColorid);
        }
        ImageView.ScaleType scaleType = transferVO.getIScaleType();
        if(scaleType!=null){
            logoView.setScaleType(scaleType);
        }
        int visibility = transferVO.getIVisibility();
        if(visibility!=-1){
            logoView.setVisibility(visibility);
        }
        //=============contentView
        float ctextSize =transferVO.getCTextSize();
        // Any value above the default -1 is applied as scaled pixels.
        if(ctextSize>-1){
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,ctextSize);
        }
        int ctypeface = transferVO.getCTypeface();
        if(ctypeface>-1){
            // The int is a Typeface style constant, applied together with a null typeface.
            contentView.setTypeface(null, ctypeface);
        }
        int ctextColor = transferVO.getCTextColor();
        if(ctextColor!=1193046){
            contentView.setTextColor(ctextColor);
        }
        int cbgColor = transferVO.getCBgColor();
        if(cbgColor!=1193046){
            contentView.setBackgroundColor(cbgColor);
        }
        int cgravity = transferVO.getCGravity();
        if(cgravity!=-1){
            contentView.setGravity(cgravity);
        }
        int cvisibility = transferVO.getCVisibility();
        if(cvisibility!=-1){
            contentView.setVisibility(cvisibility);
        }
        // The toast and finish run before forwarding, and finish only schedules destruction, so
        // globalCallback is still set when it is called here.
        callback  = new PermissionRequester.Callback() {
            @Override
            public void onPermissionResult(List<String> granted) {
                if(transferVO!=null&&transferVO.isGrantedSucTip()){
                    AppHelper.showGlobalToast(R.string.ask_permission_granted_sucess_tip);
                }
                if(transferVO!=null&&transferVO.shouldFinish()){
                    finish();
                }
                if(globalCallback!=null){
                    globalCallback.onPermissionResult(granted);
                }
            } };
    }
    @Override
    public void onResume(){
        super.onResume();
        // Reports at once (also on coming back) only when every requested permission is held.
        if(ChannelUtils.isNotEmpty(permissions)&&callback!=null&&PermissionRequest.hasPermissions(this,permissions)){
            // If every permission is already held at launch, this runs right after onCreate and,
            // with the default isFinish, closes the screen before OK is tapped.
            callback.onPermissionResult(Arrays.asList(permissions));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static here drops the caller's callback, so a later instance does not
        // report to a stale listener.
        globalCallback = null;
        callback = null;
    }

    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.tv_ok){
           String defaultTemplate =  getResources().getString(R.string.xmat_permission_ask_msg_template_default);
           // Example: with the template "Need ${per_list}" and two permissions, the placeholder
           // becomes their formatted names joined by 、; when the VO's askMsg is set, it is used
           // instead of the built message.
           String askMsg = StringUtils.getOrDefault(transferVO.getAskMsgTemplate(),
                   defaultTemplate).replace("${per_list}",formatPermissions(permissions,"、"));
           // The result returns through the same callback that onResume calls.
           PermissionRequester.request(this,
                   transferVO.getAskTitle(), StringUtils.getOrDefault(transferVO.getAskMsg(),askMsg),
                   transferVO.getAskOk(), transferVO.getAskCancel(),
                   permissions, callback);
       }else if(v.getId()==R.id.tv_cancel){
           finish();
       }
    }

    /**
     * 格式化权限提示信息
     * @param permissions 要展示的权限
     * @param separator 各项之间的分隔符
     * @return 权限提示文本，无权限时为空串
     */
    public String formatPermissions(String[] permissions, String separator) {
        if (permissions == null || permissions.length< 1) {
            return  "";
        }
        // The map is keyed by display name, so permissions that map to the same name collapse into
        // one entry, with the last one put winning; HashMap also leaves the listed order
        // unspecified.
        Map<String, String> permissionMap = new HashMap<>();
        for (String permission : permissions) {
            permissionMap.put(ResourceHelper.getInstance().getRawString(R.raw.xmta_permission_code,permission), permission);
        }
        ArrayList<String> permissionList = new ArrayList<>(permissionMap.values());
        // The size is at least 1 here because permissions is non-empty, and a single entry is
        // shown without a grant status.
        if (permissionList.size() <= 1) {
            return     ResourceHelper.getInstance().getRawString(R.raw.xmta_permission_code,permissionList.get(0))+"权限";
        }
        StringBuffer sb = new StringBuffer();
        for (String per : permissionList) {
            sb.append(ResourceHelper.getInstance().getRawString(R.raw.xmta_permission_code,per)+"权限");
            // The grant status is looked up per permission string, after entries with the same
            // name have collapsed.
            sb.append(ChannelUtils.isGranted(per)?"[已授权]":"[未授权]");
            sb.append(separator);
        }

        // Example: names A and B with A granted build "A权限[已授权]、B权限[未授权]、##", and removing "、##"
        // strips the trailing separator.
        return sb.append("##").toString().replace(separator + "##", "");
    }


    /**
     * Carries the screen's text, styling and request wording as one intent extra; each field's
     * default is the value onCreate treats as unset.
     */
    public static class PermissionTransferVO implements Serializable {
        /**
         * Kept fixed so an instance serialized by the sender still deserializes in this activity.
         */
        private static final long serialVersionUID = -7249788985638238765L;
        /**
         * Used as the intent extra key, which gives the outer class's simple name,
         * "PermissionTransferUI".
         */
        private final static  String TAG = PermissionTransferUI.class.getSimpleName();
        private String title;
        public String getTitle() {
            return title;
        }
        /**
         * Both -1 defaults mean no image and no background resource is applied to the logo.
         */
        private int imgLogoId = -1;
        private int iImageTintColor = -1; //默认 无色
        private  int iBgId = -1;
        /**
         * 1193046 is the unset sentinel for this background and for the content's text and
         * background colors, compared by equality in onCreate.
         */
        private  int iBgColor = 1193046;
        private   int iVisibility = -1;
        /**
         * Null keeps the layout's scale type.
         */
        private ImageView.ScaleType iScaleType;

        public String getContent() {
            return content;
        }

        private String content;
        private String ok;

        public String getOk() {
            return ok;
        }

        public String getCancel() {
            return cancel;
        }

        private String cancel;

        ///内容
        private float cTextSize = -1;
        private int cTypeface = -1;
        private int cTextColor = 1193046;
        private int cBgColor = 1193046;
        private int cGravity = -1;
        private int cVisibility = -1;
        /**
         * Finishing after a result is on by default and is read through shouldFinish.
         */
        private boolean isFinish = true;

        public int getImgLogoId() {
            return imgLogoId;
        }

        /**
         * Its ${per_list} placeholder is replaced in onClick; when null, the default string
         * resource is used.
         */
        private String askMsgTemplate;
        private String askTitle;
        private String askMsg;
        private String askOk;
        private String askCancel;
        /**
         * 0 by default, which selects the built-in layout.
         */
        private  int layoutResId;
        /**
         * The success toast is on by default and is shown before any finish.
         */
        private boolean isGrantedSucTip = true;

        /**
         * Prints every instance field, for logging.
         */
        @Override
        public String toString() {
            return "PtVO{" +
                    "title='" + title + '\'' +
                    ", imgLogoID=" + imgLogoId +
                    ", iImageTintColor=" + iImageTintColor +
                    ", iBgID=" + iBgId +
                    ", iBgColor=" + iBgColor +
                    ", iVisibility=" + iVisibility +
                    ", iScaleType=" + iScaleType +
                    ", content='" + content + '\'' +
                    ", ok='" + ok + '\'' +
                    ", cancel='" + cancel + '\'' +
                    ", cTextSize=" + cTextSize +
                    ", cTypeface=" + cTypeface +
                    ", cTextColor=" + cTextColor +
                    ", cBgColor=" + cBgColor +
                    ", cGravity=" + cGravity +
                    ", cVisibility=" + cVisibility +
                    ", askMsgTemplate='" + askMsgTemplate + '\'' +
                    ", askTitle='" + askTitle + '\'' +
                    ", askMsg='" + askMsg + '\'' +
                    ", askOk='" + askOk + '\'' +
                    ", askCancel='" + askCancel + '\'' +
                    ", isFinish=" + isFinish +
                    ", layoutResID=" + layoutResId +
                    ", isGrantedSucTip=" + isGrantedSucTip +
                    '}';
        }
        public String getAskMsgTemplate() {
            return askMsgTemplate;
        }
        public String getAskTitle() {
            return askTitle;
        }

        public String getAskMsg() {
            return askMsg;
        }

        public String getAskOk() {
            return askOk;
        }

        public String getAskCancel() {
            return askCancel;
        }

        public float getCTextSize() {
            return cTextSize;
        }

        public int getCTypeface() {
            return cTypeface;
        }

        public int getCTextColor() {
            return cTextColor;
        }

        public int getCBgColor() {
            return cBgColor;
        }

        public int getCGravity() {
            return cGravity;
        }

        /**
         * Read by the callback after a result to decide whether to close the screen.
         */
        public boolean shouldFinish() {
            return isFinish;
        }
        public int getLayoutResId(){
            return layoutResId;
        }

        public  boolean isGrantedSucTip(){
            return isGrantedSucTip;
        }
        /**
         * A color resource id, unlike iBgColor, which holds a color value.
         */
        public int getIImageTintColor() {
            return iImageTintColor;
        }
        public int getIBgId() {
            return iBgId;
        }
        public int getIVisibility() {
            return iVisibility;
        }
        public ImageView.ScaleType getIScaleType() {
            return iScaleType;
        }
        public int getCVisibility() {
            return cVisibility;
        }
        public int getIBgColor() {
            return iBgColor;
        }
    }
}
