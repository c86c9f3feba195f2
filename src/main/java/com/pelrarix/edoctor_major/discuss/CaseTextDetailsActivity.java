/*
 * Full-screen page that shows an article in a WebView and offers liking, sharing to WeChat chat or
 * timeline, emailing and exit. The intent picks the content. An "nId" extra loads a news detail;
 * failing that, a "disarticleId" extra loads a research article; failing both, a "content" extra
 * is rendered directly as HTML with the action buttons hidden. Results arrive through callback
 * objects that are given this activity, which is why article, news, webView and the progress views
 * are package-visible. initViews must run before onUpdateUI, since the latter uses the views it
 * finds.
 */
package com.pelrarix.edoctor_major.discuss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelrarix.edoctor_major.AppApplication;
import com.pelrarix.edoctor_major.R;
import com.pelrarix.edoctor_major.business.api.NewsPresenter;
import com.pelrarix.edoctor_major.business.api.ResearchArticleRequest;
import com.pelrarix.edoctor_major.business.entity.News;
import com.pelrarix.edoctor_major.business.entity.ResearchArticle;
import com.pelrarix.edoctor_major.business.repository.PraiseDao;
import com.pelrarix.edoctor_major.business.util.EmailUtil;
import com.pelrarix.edoctor_major.business.util.PrefsUtil;
import com.pelrarix.edoctor_major.business.util.ScreenUtil;
import com.pelrarix.edoctor_major.business.util.ToastUtil;
import com.pelrarix.edoctor_major.general.base.BaseActivity;
import com.pelrarix.edoctor_major.general.widget.popup.SharePopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CaseTextDetailsActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rootLayout;

    private String newsId;
    private String disArticleId;
    private String source;

    WebView webView;
    private String htmlContent;
    SeekBar progressBar;
    private ImageButton likeButton;
    TextView likeCountView;
    private ImageButton shareButton;
    private ImageButton exitButton;
    private ImageButton emailButton;

    TextView loadingView;
    boolean webReady = false;

    Context context;
    ResearchArticle article;
    News news;
    SharePopup sharePopup;
    private IWXAPI wxApi;

    private EditText emailInput;
    private Dialog emailDialog;

    Handler articleHandler = new ArticleHandler(this);

    Handler newsHandler = new NewsHandler(this);

    private TextView confirmButton,cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen mode is applied before the layout is set, and again in onResume and when the
        // email dialog is cancelled.
        setFullScreen();
        this.setContentView(R.layout.activity_case_text_details);
        context = this;
        registerWeChatApi();
        initViews();

        onUpdateUI();
    }

    private void registerWeChatApi() {
        // The API object is created and registered with the same app id; shareToWeChat sends its
        // requests through this instance.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID",true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
    @Override
    public void onUpdateUI() {
        // Images load automatically only on versions above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // 高于4.4的版本
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            // 比4.4低版本
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webReady = true;

        webView.setWebChromeClient(new CaseProgressClient(this));
        webView.setWebViewClient(new CaseWebViewClient(this));
        webView.setOnTouchListener(new NoopTouchListener(this));
        // 首页新闻详情
        newsId = getIntent().getExtras().getString("nId");
        // A news detail hides the email button; a research article keeps it.
        if(newsId!=null &&!newsId.equals("")){
            emailButton.setVisibility(View.GONE);
            // An id already recorded as liked disables the like button and shows the pressed icon,
            // so it cannot be liked twice.
            if(new PraiseDao(context).isPraised(newsId)) {
                likeButton.setEnabled(false);
                likeButton.setImageResource(R.mipmap.dianzan_s);
            }
            new NewsPresenter().loadNewsDetail(newsId).setNewsDetailListener(new NewsCallback(this));
        }else{
            disArticleId = getIntent().getExtras().getString("disarticleId");
            if(disArticleId!=null && !disArticleId.equals("")){
                if(new PraiseDao(context).isPraised(disArticleId)) {
                    likeButton.setEnabled(false);
                    likeButton.setImageResource(R.mipmap.dianzan_s);
                }
                new ResearchArticleRequest().loadArticle(disArticleId).setView(new ArticleCallback(this));
            }else{
                // Raw-HTML mode has no id, so email, share and like are hidden. The content is
                // loaded with no base or history URL.
                htmlContent = getIntent().getExtras().getString("content");
                source = getIntent().getExtras().getString("source");
                emailButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
                webView.getSettings().setDefaultTextEncodingName("UTF-8");
                webView.loadDataWithBaseURL(null, htmlContent,
                        "text/html", "UTF-8", null);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setFullScreen();
    }

    private void initViews(){
        loadingView = ((TextView) findViewById(R.id.tv_jiazai));
        webView = (WebView) findViewById(R.id.wv_case_text);
        likeButton = (ImageButton) findViewById(R.id.fab_dianzan);
        shareButton = (ImageButton) findViewById(R.id.fab_fenxiang);
        exitButton = (ImageButton) findViewById(R.id.fab_exit);
        emailButton = (ImageButton) findViewById(R.id.ib_send_email);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_case_text);
        progressBar = ((SeekBar) findViewById(R.id.myProgressBar));
        likeCountView = ((TextView) findViewById(R.id.tv_dianzanCount));
        emailButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab_exit:
                finish();
                break;
            case R.id.fab_fenxiang:
                // The popup is built on the first tap and reused afterwards.
                if(sharePopup == null) {
                    sharePopup = new SharePopup(CaseTextDetailsActivity.this,new ShareClickListener(this));
                }
                ColorDrawable cd = new ColorDrawable(0x000000);
                sharePopup.setBackgroundDrawable(cd);
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                // Dims the activity window to alpha 0.4 while the popup is shown.
                wl.alpha = 0.4f;
                getWindow().setAttributes(wl);
                sharePopup.showAtLocation(findViewById(R.id.fab_fenxiang),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);       //设置layout在PopupWindow中显示的位置
                sharePopup.update();
                break;
            case R.id.ib_send_email:
                // With an address saved in preferences, the email goes straight out on a
                // background thread; otherwise a dialog asks for one.
                String to = PrefsUtil.getString(context, "toEmail");
                if(to != null && to.length() != 0) {
                    if(to.length() != 0)
                        new Thread(new EmailShareThread(this)).start();
                }else {
                    RelativeLayout emailAddressLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.sendemaildialog, null);
                    emailInput = ((EditText) emailAddressLayout.findViewById(R.id.et_email));
                    emailDialog = new AlertDialog.Builder(this).create();
                    emailDialog.show();
                    // The width is set after show(), as the screen width minus a quarter; for
                    // example, 1080 px gives 810 px.
                    emailDialog.getWindow().getAttributes().width = ScreenUtil.getScreenWidth(context) - ScreenUtil.getScreenWidth(context) / 4;// 设置dialog的宽度为当前手机屏幕的3/4
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the
                    // dialog's EditText.
                    emailDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    emailDialog.getWindow().setContentView(emailAddressLayout);
                    this.confirmButton = (TextView) emailAddressLayout.findViewById(R.id.tv_jujue_3);
                    this.cancelButton = (TextView) emailAddressLayout.findViewById(R.id.tv_jujue_4);
                    confirmButton.setOnClickListener(this);
                    cancelButton.setOnClickListener(this);
                }
                break;
            // The dialog's two buttons route back to this onClick. Confirm rejects an empty or
            // malformed address with a toast. A valid address is saved for next time, the email is
            // sent on a new thread and the dialog closes.
            case R.id.tv_jujue_3:
                if(emailInput.getText().toString().isEmpty()){
                    ToastUtil.showToast(context,getString(R.string.email_address_null_err));
                }else{
                    if(EmailUtil.isValidEmail(emailInput.getText().toString())){
                        PrefsUtil.putString(context, "toEmail", emailInput.getText().toString());
                        new Thread(new EmailShareThread(this)).start();
                        emailDialog.dismiss();
                    }else{
                        ToastUtil.showToast(context,getString(R.string.email_address_format_err));
                    }
                }
                break;
            case R.id.tv_jujue_4:
                setFullScreen();
                emailDialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A type of 0 sends to a chat session; any other value sends to the timeline. If the WeChat
     * app is not installed, a toast is shown, the WeChat website opens in a browser, and nothing
     * is sent.
     */
    void shareToWeChat(int type) {
        if(!AppApplication.wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(this,getString(R.string.no_wx));
            Intent wintent = new Intent();
            wintent.setAction(Intent.ACTION_VIEW);
            wintent.setData(Uri.parse("http://weixin.qq.com"));
            this.startActivity(wintent);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // An article takes precedence when both are set; with neither, the message goes out
        // without a title or description.
        if(article != null) {
            webpage.webpageUrl = article.getShareUrl();
            msg.title = article.getTitle();
            msg.description = article.getSummary();
        }else
        if(news != null) {
            msg.title = news.getTitle();
            msg.description = news.getSummary();
        }

        // The thumbnail is always the same bundled image.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.general_jiazhai_192_152);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = generateTransaction("webpage");
        req.message = msg;
        if(type == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        boolean fla = wxApi.sendReq(req);
        System.out.println("fla="+fla);
    }

    private String generateTransaction(String type) {
        // The id is the type followed by the current millisecond count; a null type yields the
        // count alone.
        return type== null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first, and leaves the activity only when there is
        // nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
