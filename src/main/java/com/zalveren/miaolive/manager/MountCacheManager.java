/*
 * Keeps a per-user, per-mount cooldown. markUsed stamps the current time under a key built from
 * the room user's idx and the mount id, both in memory and in a private file. isCooldownOver
 * compares that stamp with a fixed window. The constructor seeds the map through loadRecords,
 * which drops expired stamps, and persist reloads the file the same way before writing, so expired
 * entries are pruned on every write. It also holds the current PropsInfo list for lookups by mount
 * id.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;

import com.tg.base.common.StreamUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MountCacheManager {
    private static MountCacheManager instance;
    /**
     * Cooldown window in milliseconds: 1000 * 60 * 15 = 900000, i.e. 15 minutes.
     */
    private long cD = (long) 1000 * 60 * 15;
    private HashMap<String, Long> hashMap = new HashMap<>();
    private ArrayList<PropsInfo> props;
    private Context context;

    public MountCacheManager() {
        // The application context must be set before loadRecords runs, because opening the file
        // needs it.
        this.context = AppHolder.getInstance();
        hashMap.putAll(loadRecords());
    }

    public static MountCacheManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new MountCacheManager();
                }
            }
        }
        return instance;
    }

    public boolean isCooldownOver(RoomUser roomUser, int mountid) {
        // The logged-in user's own mounts always pass, with no stamp lookup.
        if (roomUser.getIdx() == User.get().getIdx()) {
            return true;
        } else {
            // The key joins the two numbers' decimal text, e.g. idx 123 and mount 45 give "12345";
            // markUsed builds it the same way, so both methods agree on the key.
            String key = "" + roomUser.getIdx() + mountid;

            // A missing stamp defaults to 0, so 0 + 900000 <= now and the cooldown counts as over.
            // If the mount was stamped at T, a check at T + 600000 returns false until T + 900000.
            Long value = 0L;
            if (hashMap.containsKey(key)) {
                value = hashMap.get(key);
            }

            return value + cD <= System.currentTimeMillis();
        }
    }

    public void markUsed(RoomUser roomUser, int mountid) {
        String key = "" + roomUser.getIdx() + mountid;
        long value = System.currentTimeMillis();
        hashMap.put(key, value);
        persist(key, value);
    }

    public void persist(String key, long value) {
        File file = FileUtils.getFile(context, "mounts");
        FileOutputStream fos;
        try {
            // Merges into the on-disk map rather than writing hashMap, so the file ends up with
            // the fresh key plus the unexpired entries it already had.
            HashMap<String, Long> records = loadRecords();
            records.put(key, value);

            fos = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);

            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(records);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Long> loadRecords() {
        FileInputStream fis = null;
        try {
            File file = FileUtils.getFile(context, "mounts");
            fis = context.openFileInput(file.getName());
            if (fis != null) {
                ObjectInputStream ois = new ObjectInputStream(fis);
                HashMap<String, Long> records = (HashMap<String, Long>) ois.readObject();

                Long currentTimeMillis = System.currentTimeMillis();
                Iterator iterator = records.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    Long value = (Long) entry.getValue();
                    // Only entries strictly older than the window are dropped. An entry exactly at
                    // the boundary is kept, though isCooldownOver already treats it as over.
                    if (value + cD < currentTimeMillis) {
                        iterator.remove();
                    }
                }
                return records;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(fis);
        }
        // A missing file, as on first run, or any read or cast failure yields an empty map.
        return new HashMap<>();
    }

    public void setProps(ArrayList<PropsInfo> list) {
        props = list;
    }

    public ArrayList<PropsInfo> getProps() {
        return props;
    }

    /**
     * Returns a new, empty PropsInfo instead of null when no list is set or no mountid matches.
     * The first match in list order wins.
     */
    public PropsInfo getPropByMountId(int mountId) {
        if (props == null) {
            return new PropsInfo();
        }
        for (PropsInfo propsInfo : props) {
            if (propsInfo.getMountid() == mountId) {
                return propsInfo;
            }
        }

        return new PropsInfo();
    }
}
