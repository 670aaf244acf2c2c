/*
 * Holds one process-wide host API and context, and starts a plugin by picking the newest file in a
 * plugin directory and handing it to PluginLoadActivity. The public startPlugin checks its
 * arguments, registers the host API, then runs the private startPlugin. The dispatcher reads the
 * stored host API, context, directory and parameters afterwards, and all of them stay null until
 * that first call gets through.
 */
package com.duowan.gamecenter.pluginlib.transport;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.gamecenter.pluginlib.PluginLoadActivity;
import com.duowan.gamecenter.pluginlib.transport.api.IHostApi;
import com.duowan.gamecenter.pluginlib.utils.FileUtil;
import com.duowan.gamecenter.pluginlib.utils.LoggerUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 插件加载的接口类
 */
public class ServerFacade {
	
	/**
	 * Lazy holder idiom: the instance is built on the first getInstance call, and class
	 * initialization makes that thread-safe.
	 */
	private static class holder
	{
		private static ServerFacade instance = new ServerFacade();  
	}
	
	public static ServerFacade getInstance()
	{
		return holder.instance;
	}	
	
	Context mContext = null;
	IHostApi mHostApi = null;
	private HashMap<String, String> extraParam = null;
	private String mPluginDir;
	
	private void registerHostApi(Context context,IHostApi iHostApi)
	{
		// Only the first registration sets the context, so later calls keep the application
		// context of the first activity.
		if (mContext == null) {
			mContext = context.getApplicationContext();
		}
		mHostApi = iHostApi;
	}
	
	private void startPlugin(final Activity activity,final String apkDir,final HashMap<String, String> extraParam){
	
		this.mPluginDir = apkDir;
		
		HashMap<String, String> paramMap = null;
		if(null == extraParam)
		{
			paramMap = new HashMap<String, String>(1);
		}
		else
		{
			paramMap = extraParam;
		}
		// A map passed in by the caller is changed in place to add the start time.
		paramMap.put("STARTTIME", System.currentTimeMillis()+"");
		
		this.extraParam = paramMap;
		
		
		File dir = new File(apkDir);
		//插件目录必须保证存在
		FileUtil.makesureFileDirExist(dir);
		
		// May be null when the directory has no regular files, and that null is still passed to
		// PluginLoadActivity.startActivity.
		File matchFile = findApkFile(apkDir);
		if(matchFile!=null)
		{
			LoggerUtil.debug("path="+matchFile.getAbsolutePath());
		}
		try {
			PluginLoadActivity.startActivity(mContext, matchFile);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps only the most recently modified regular file and deletes the others while scanning;
	 * with mtimes 100, 200, 150 in listing order, 100 is deleted when 200 arrives, 150 is deleted
	 * as older, and the 200 file is returned.
	 */
	private File findApkFile(String path)
	{
		File dir = new File(path);
		if(dir.isFile())
		{
			return null;
		}
		long lastNum = 0;
		File matchFile = null;
		File lastFile = null;
		File[] files = dir.listFiles();
		if(files!=null)
		{
			if(files.length==0)
			{
				return matchFile;
			}
			for(File f:files)
			{
				if(f.isDirectory())
				{
					continue;
				}
				if(f.lastModified()>lastNum)
				{
					lastNum = f.lastModified();
					if(lastFile!=null)
					{
						lastFile.delete();  
					}
					matchFile = f;
					lastFile = matchFile;
				}
				else
				{
					f.delete();
					lastFile = f;
				}
			}
		}
		return matchFile;
	}

	public HashMap<String,String> getExtraParam()
	{
		return extraParam;
	}

	public String getmPluginDir() {
		return mPluginDir;
	}

	public IHostApi getHostApi()
	{
		return mHostApi;
	}
	
	public boolean isRegisterHostApi()
	{
		return mHostApi != null; 
	}
	
	public void startPlugin(Activity activity,IHostApi iHostApi,String apkDir,HashMap<String, String> extraParam)
	{
		if(null == iHostApi)
		{
			Toast.makeText(activity, "HostApi不能为NULL", Toast.LENGTH_SHORT).show();
			return ;
		}
		if(TextUtils.isEmpty(apkDir))
		{
			Toast.makeText(activity, "插件目录不能为NULL", Toast.LENGTH_SHORT).show();
			return ;
		}
		registerHostApi(activity,iHostApi);
		startPlugin(activity, apkDir, extraParam);
	}
	
	
}
