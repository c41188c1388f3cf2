/*
 * Shows a no-network-connection screen with a back button. It also displays the install channel
 * name read from the TA_CHANNEL entry in the application's manifest meta-data.
 */
package com.tz.hdbusiness.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tz.decoration.common.logger.Logger;
import com.tz.hdbusiness.BaseActivity;
import com.tz.hdbusiness.R;

/**
 * 无网络连接提示
 *
 */
public class WirelessPromptActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wireless_prompt_view);
        initView();
        bindChannelSource();
    }

    private void initView() {
        findViewById(R.id.return_ib).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView subjectTv = (TextView) findViewById(R.id.subject_tv);
        subjectTv.setText(R.string.no_network_connection);

    }

    /**
     * 加载渠道来源信息
     */
    private void bindChannelSource() {
        try {
            TextView channelsourcetv = (TextView) findViewById(R.id.channel_source_tv);
            PackageManager packageManager = getPackageManager();
            // metaData is null when the manifest declares no meta-data, which is why it is
            // null-checked before use.
            Bundle applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (applicationInfo != null && applicationInfo.containsKey("TA_CHANNEL")) {
                String channelName = applicationInfo.getString("TA_CHANNEL");
                // If the channel value is missing or empty, the TextView keeps its text from the
                // layout.
                if (!TextUtils.isEmpty(channelName)) {
                    channelsourcetv.setText(channelName);
                }
            }
        } catch (Exception ex) {
            // This also catches the NameNotFoundException that getApplicationInfo declares, so a
            // failed lookup leaves the screen usable.
            Logger.L.error("bind channel source error:", ex);
        }
    }
}
