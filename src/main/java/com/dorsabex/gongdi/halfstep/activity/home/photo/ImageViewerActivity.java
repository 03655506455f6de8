/*
 * Shows a full-screen preview of images and videos passed in the launching Intent. They arrive
 * either as relative path strings (a list or an array) or as a parcelable FileBean list, and each
 * path is prefixed with the logged-in user's file path. initView reads the extras, shows a loading
 * dialog and posts a delayed message to MyHandler. initData builds one ZoomImageView page per
 * entry and posts the same message; handling it attaches the pager adapter, jumps to the requested
 * position and dismisses the dialog. When an editor returns a new path, the current FileBean and
 * its page are updated and the edited list is handed back as the activity result.
 */
package com.dorsabex.gongdi.halfstep.activity.home.photo;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorsabex.gongdi.halfstep.R;
import com.dorsabex.gongdi.halfstep.adapter.ViewsPagerAdapter;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.common.activity.BaseActivity;
import com.dorsabex.gongdi.halfstep.entity.FileBean;
import com.dorsabex.gongdi.halfstep.entity.LoginEntity;
import com.dorsabex.gongdi.halfstep.utils.PreferencesUtil;
import com.dorsabex.gongdi.halfstep.utils.image.FullScreenVideoView;
import com.dorsabex.gongdi.halfstep.utils.imagePhoto.ZoomImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片查看页面
 */
public class ImageViewerActivity extends BaseActivity {

    @BindView(R.id.vp_images)
    ViewPager mVpImages;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    int position;
    ViewsPagerAdapter adapter;
    List<String> urls = new ArrayList<>();
    List<FileBean> files = new ArrayList<>();
    List<ZoomImageView> photos = new ArrayList<>();
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    /**
     * Static handler that holds the activity only weakly and drops every message once the activity
     * is gone or destroyed.
     */
    ImageViewerActivity.MyHandler myHandler;
    boolean edit;
    /**
     * Attached to image pages; all three touch hooks are empty, so zoom gestures cause no extra
     * work here.
     */
    ZoomImageView.ZoomCallback zoomCallback = new ZoomImageView.ZoomCallback() {
        @Override
        public void onDown() {
        }

        @Override
        public void onUp() {
        }

        @Override
        public void onMove() {
        }
    };
    /**
     * Vertical slide animations built by initAnimation, each lasting 500 ms.
     */
    TranslateAnimation upInAnimation;
    TranslateAnimation upOutAnimation;

    @BindView(R.id.video_play)
    FullScreenVideoView videoView;

    boolean isNative;

    private LoginEntity loginEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void initView() {
        tvTitleName.setText("预览");
        // The stored login's file path is prepended to every relative path before it is loaded or
        // played.
        loginEntity = PreferencesUtil.getObject("LOGIN", LoginEntity.class);
        myHandler = new MyHandler(this);
        // A list extra takes priority, and the String[] put by the static start methods is read
        // only when no list is present. files is used by initData only if urls stays null.
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null && getIntent().getStringArrayExtra("urls") != null) {
            urls = new ArrayList<>(Arrays.asList(getIntent().getStringArrayExtra("urls")));
        }
        files = getIntent().getParcelableArrayListExtra("files");
        edit = getIntent().getBooleanExtra("edit", false);
        // Page to show first; it defaults to the first page.
        position = getIntent().getIntExtra("position", 0);
        adapter = new ViewsPagerAdapter();
        MyApplication.mApplication.showLoading(this, "加载中");
        // Message 1 attaches the adapter after 500 ms whether or not initData has filled it yet.
        // initData also sends message 1 when it finishes.
        myHandler.sendEmptyMessageDelayed(1, 500);
        initAnimation();

    }


    private void initAnimation() {

        // Slides the view up out of place by its own height: for a 100 px tall view, the y offset
        // goes from 0 to -100 over 500 ms.
        upOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        upOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

        });

        upOutAnimation.setDuration(500);

        // Reverse of upOutAnimation: the view enters from one height above (-100 for a 100 px
        // view) back to 0.
        upInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0f);

        upInAnimation.setDuration(500);
    }


    @Override
    public void initData() {
        // Runs on the UI thread because it creates views and changes videoView and ivPhoto.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (urls != null) {
                    for (String item 
                            : urls) {
                        // A path counts as video only when its last four characters are exactly
                        // ".mp4", which is case-sensitive. For example, "a/b.mp4" is played while
                        // "a/b.MP4" is loaded as an image. A path shorter than four characters
                        // makes substring throw.
                        ZoomImageView thumbViewInfos = new ZoomImageView(ImageViewerActivity.this);
                        thumbViewInfos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        //视频路径
                        if (item.substring(item
                                .length() - 4, item
                                .length()).equals(".mp4")) {
                            //此处记得隐藏掉热点照片view,这样方便些
                            videoView.setVisibility(View.VISIBLE);
                            ivPhoto.setVisibility(View.GONE);
                            videoView.start();
                            //可以是直接Url路径或者字符串路径
                            videoView.setVideoURI(Uri.parse(loginEntity.getFile_path() + item));
                            // Once prepared, playback starts again in looping mode and the view is
                            // sized to the video's own width and height.
                            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mp.start();
                                    mp.setLooping(true);
                                    int w = mp.getVideoWidth();
                                    int h = mp.getVideoHeight();
                                    videoView.setVideoSize(w, h);
                                }
                            });
                        } else {
                            // Each entry resets both views' visibility, so after the loop the kind
                            // of the last entry decides whether the video or ivPhoto is showing.
                            videoView.setVisibility(View.GONE);
                            ivPhoto.setVisibility(View.VISIBLE);
                            thumbViewInfos.setCallBack(zoomCallback);
                            // The image is drawn into the shared ivPhoto rather than into this
                            // entry's page.
                            Glide.with(ImageViewerActivity.this).load(loginEntity.getFile_path() + item).into(ivPhoto);
                        }
                        Log.i("LTIOEIOT", "PATHS:" + loginEntity.getFile_path() + item);
                        // photos and the adapter receive pages in the same order, so an index into
                        // photos matches the pager position.
                        photos.add(thumbViewInfos);
                        adapter.addView(thumbViewInfos, item);
                    }
                } else if (files != null) {
                    for (FileBean item : files) {
                        ZoomImageView thumbViewInfos = new ZoomImageView(ImageViewerActivity.this);
                        thumbViewInfos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        Glide.with(ImageViewerActivity.this).load(loginEntity.getFile_path() + item.getUrl()).into(thumbViewInfos);
                        thumbViewInfos.setCallBack(zoomCallback);
                        photos.add(thumbViewInfos);
                        adapter.addView(thumbViewInfos, item.getUrl());
                    }
                }

                // Attaches the now-filled adapter and closes the loading dialog.
                myHandler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * Sends urls as a String[], which initView picks up through its array fallback; isNative
     * travels as an extra of the same name.
     */
    public static void start(Context context, String[] urls, boolean isNative) {
        Intent intent = new Intent(context, ImageViewerActivity.class).putExtra("urls", urls).putExtra("isNative", isNative);
        context.startActivity(intent);
    }

    public static void start(Context context, String[] urls) {
        Intent intent = new Intent(context, ImageViewerActivity.class).putExtra("urls", urls);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photos.clear();
        // Removes the pending delayed messages so none reach the handler after teardown.
        myHandler.removeCallbacksAndMessages(null); //去除所有消息和任务
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 for request 1 carries an edited image under "new_path". The FileBean and page
        // at the pager's current index are updated in place, which relies on files and photos
        // being in pager order, as built from the files extra. Unlike initData, the new path is
        // loaded as given, without the file_path prefix.
        if (requestCode == 1 && resultCode == 1) {
            FileBean files1 = files.get(mVpImages.getCurrentItem());
            files1.setUrl(data.getStringExtra("new_path"));
            ZoomImageView imageView = photos.get(mVpImages.getCurrentItem());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this).load(files1.getUrl()).into(imageView);
            adapter.notifyDataSetChanged(); //刷新图片
            // Hands the whole modified list back under "files" with result code 1.
            setResult(1, getIntent().putParcelableArrayListExtra("files", (ArrayList<? extends Parcelable>) files));

        }
    }

    public static class MyHandler extends Handler {

        WeakReference<ImageViewerActivity> weakReferenceActivity;

        public MyHandler(ImageViewerActivity activity) {
            weakReferenceActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImageViewerActivity activity = weakReferenceActivity.get();
            // Pending delayed messages can arrive during or after teardown, so views are touched
            // only while the activity is alive.
            if (null != activity && !activity.isDestroyed()) {
                switch (msg.what) {
                    case 1:
                        // 初始化
                        activity.mVpImages.setAdapter(activity.adapter);
                        activity.mVpImages.setCurrentItem(activity.position);
                        MyApplication.mApplication.dismissLoading();
                        activity.myHandler.sendEmptyMessageDelayed(3, 1000);


                        break;
                    // Rebuilds the pages by running initData again.
                    case 2:
                        activity.initData();
                        break;
                }
            }
        }
    }
}
