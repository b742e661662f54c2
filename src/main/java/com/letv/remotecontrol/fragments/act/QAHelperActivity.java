/*
 * Builds a help screen in code, with no layout file: a title bar whose back button finishes the
 * activity, then a scrolling list that prints each question from QA, numbered, above its answer.
 */
package com.letv.remotecontrol.fragments.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.smartControl.R;

/**
 * 帮助界面：常见问题与解答
 */
public class QAHelperActivity extends Activity {
    private static final String TITLE = "帮助";
    /**
     * Each row is a question then its answer; adding a row adds one numbered entry with no other
     * change.
     */
    private static final String[][] QA = {
            {"手机为什么找不到电视？", "请确认手机与电视连在同一个无线网络(Wi-Fi)下，电视已开机，然后在设备列表中下拉刷新重新搜索。"},
            {"连接成功后遥控没有反应？", "请检查电视是否仍在同一网络中；可在设备连接页面重新选择电视进行连接。"},
            {"可以用3G网络遥控电视吗？", "局域网遥控需要Wi-Fi；使用3G网络时可登录帐号，通过在线设备进行连接。"},
            {"如何把手机上的图片、音乐、视频放到电视上？", "进入“本地”页面，选择图片、音乐或视频，播放时点击推送即可在电视上观看。"},
            {"语音输入怎么用？", "在遥控页面按住语音按钮说话，松开后文字会发送到电视。"},
            {"下载的视频存放在哪里？", "下载的视频保存在手机SD卡中，可在“下载管理”中查看、播放或删除。"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp in pixels, truncated: at density 2.0 this is 24 px, at 1.5 it is 18.
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setBackgroundResource(R.drawable.top_title_back_normal);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.addView(back);
        TextView title = new TextView(this);
        title.setText(TITLE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the width the back button leaves, so its text
        // centres in that space.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        root.addView(titleBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.title_height)));

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < QA.length; i++) {
            TextView q = new TextView(this);
            q.setText((i + 1) + ". " + QA[i][0]);
            q.setTextSize(16);
            // Space above each question is pad and below it a third of that: with pad 24 that is
            // 24 and 8 px.
            q.setPadding(0, pad, 0, pad / 3);
            list.addView(q);
            TextView a = new TextView(this);
            a.setText(QA[i][1]);
            list.addView(a);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        // Height 0 with weight 1 lets the scroll view fill whatever the fixed-height title bar
        // leaves.
        root.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);
    }
}
