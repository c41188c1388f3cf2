/*
 * Runs a background service that checks plugins for updates every thirty minutes on a
 * single-thread scheduler. onCreate builds the scheduler and caches the application,
 * onStartCommand schedules the repeating check, and onDestroy shuts the scheduler down. Each check
 * makes sure the application holds an AES instance before passing it to the plugin manager.
 */
package com.tz.decoration.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tz.decoration.common.logger.Logger;
import com.tz.decoration.pm.PluginManager;
import com.tz.decoration.resources.InstanceUtils;
import com.tz.hdbusiness.utils.HDecorationApplication;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>定时检查插件更新的服务</p>
 */
public class PluginService extends Service {

    private HDecorationApplication app = null;
    private ScheduledThreadPoolExecutor executor=null;
    private PluginManager pluginManager = new PluginManager();

    @Override
    public void onCreate() {
        this.app = HDecorationApplication.getInstance();
        this.executor = new ScheduledThreadPoolExecutor(1);
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An initial delay of 0 runs the first check at once, and later runs start 30 minutes
        // apart; with one pool thread a slow run delays the next instead of overlapping it.
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {//检查插件更新或对比
                pluginUpdateCheck();
            }
        },0,30, TimeUnit.MINUTES);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if(executor!=null){
            executor.shutdown();
        }
        super.onDestroy();
    }

    final void pluginUpdateCheck(){
        // Exceptions are logged and swallowed here because an exception escaping a fixed-rate task
        // would cancel every later run.
        try {
            // getEncrypAES itself returns null when the native library is unavailable, so the
            // shared field can still be null afterwards.
            if(app.getBasiceaes()==null)
                app.setBasiceaes(InstanceUtils.getEncrypAES());
            pluginManager.updateOrCompare(getApplicationContext(),app.getBasiceaes());
        } catch (Exception e) {
            Logger.L.error("plugin update check error:",e);
        }
    }
}
