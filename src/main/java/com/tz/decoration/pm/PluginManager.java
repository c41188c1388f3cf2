/*
 * Checks a remote plugin list at most once per check interval and schedules downloads of the
 * plugins that need them. updateOrCompare loads the cached CacheInfoProperties and returns early
 * if the interval has not passed. Otherwise it fetches and parses the list, deletes apks marked
 * for deletion and collects the plugins that qualify. It then saves the new list with the check
 * time and posts a PluginDownLoadTask to the main thread. It blocks on network I/O, so callers run
 * it off the main thread.
 */
package com.tz.decoration.pm;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tz.decoration.common.HttpxConnection;
import com.tz.decoration.common.encrypts.EncrypAES;
import com.tz.decoration.common.utils.AppInfoUtils;
import com.tz.decoration.common.utils.JsonUtils;
import com.tz.decoration.common.utils.StorageUtils;
import com.tz.decoration.commondata.CacheInfoUtils;
import com.tz.decoration.commondata.beans.CacheInfoProperties;
import com.tz.decoration.commondata.beans.PluginInfoProperties;
import com.tz.decoration.commondata.beans.PluginsEntity;
import com.tz.decoration.resources.InstanceUtils;
import com.tz.hdbusiness.menus.ApiURLs;

import org.apache.http.util.EntityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理: when the cached check interval (minutes) has passed, compares the plugin list (PluginsEntity JSON at
 * PluginListUrl) with the cached one and downloads the plugins that are new, newer or missing on disk.
 */
public class PluginManager {

    /**
     * Reads and writes the encrypted cache entry stored under InstanceUtils.getCacheKey().
     */
    private CacheInfoUtils<Object> cacheutils = new CacheInfoUtils<Object>();

    public void updateOrCompare(final Context context, EncrypAES aes) throws Exception {
        String key = InstanceUtils.getCacheKey();
        CacheInfoProperties cip = cacheutils.getCacheInfo(context, aes, key);
        if (cip == null) cip = new CacheInfoProperties();
        PluginsEntity cached = cip.getPlugin() == null ? new PluginsEntity() : cip.getPlugin();
        long now = System.currentTimeMillis();
        // The interval is in minutes. With checkTimeInterval 30, lastCheckTime 1,000,000 and now
        // 2,200,000, the elapsed 1,200,000 ms is below 1,800,000, so the call returns without any
        // request. The 60000L literal makes the multiply a long.
        if (now - cached.getPluginUpdate().getLastCheckTime() < cached.getPluginUpdate().getCheckTimeInterval() * 60000L) return;
        PluginsEntity latest = JsonUtils.parseT(EntityUtils.toString(new HttpxConnection().getHttpEntity(ApiURLs.PluginListUrl.getValue()), "UTF-8"), PluginsEntity.class);
        // A reply without a plugin list leaves the cache and its check time untouched, so the next
        // call tries again.
        if (latest == null || latest.getPluginInfos() == null) return;
        int versionCode = AppInfoUtils.getPackageInfo(context).versionCode;
        final List<PluginInfoProperties> updates = new ArrayList<PluginInfoProperties>();
        for (PluginInfoProperties plugin : latest.getPluginInfos()) {
            // Each plugin's file is named after its unique id; for example, unique "map" gives
            // map.apk in the plugin directory.
            File apk = new File(StorageUtils.getPluginDir(), String.format("%s.apk", plugin.getUnique()));
            // Deleted plugins are only removed from disk and never queued; the result of delete()
            // is not checked.
            if (plugin.getIsDel()) {
                apk.delete();
            } else if (plugin.getIsNeedUpdate() && versionCode >= plugin.getApkMinVersionCode()
                    && (plugin.getDevices().isEmpty() || plugin.getDevices().contains(Build.MODEL))
                    && (!apk.exists() || cachedVersion(cached, plugin.getUnique()) < plugin.getVersion())) {
                // Reached only when all of these hold: the list flags an update; the app's
                // versionCode is at least the plugin's minimum; the device list is empty or names
                // this Build.MODEL; and the apk is missing or the cached version is lower. A
                // plugin absent from the cache compares as -1, so any version of 0 or above
                // qualifies.
                updates.add(plugin);
            }
        }
        // The check time is stamped on the new list, which replaces the cached one. The interval
        // then counts from now, and later comparisons use this list even if the downloads fail.
        latest.getPluginUpdate().setLastCheckTime(now);
        cip.setPlugin(latest);
        cacheutils.saveCacheInfo(context, aes, key, cip);
        if (updates.isEmpty()) return;
        // The task is started on the main looper; updates is not changed after this point, so the
        // task gets the full list.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PluginDownLoadTask task = new PluginDownLoadTask();
                task.setContext(context);
                task.setUpdatePluginList(updates);
                task.execute();
            }
        });
    }

    /**
     * Linear search by unique id. Returns -1 when there is no cached list or no match, and the
     * first match when ids repeat.
     */
    private int cachedVersion(PluginsEntity cached, String unique) {
        if (cached.getPluginInfos() != null) {
            for (PluginInfoProperties p : cached.getPluginInfos()) {
                if (p.getUnique().equals(unique)) return p.getVersion();
            }
        }
        return -1;
    }
}
