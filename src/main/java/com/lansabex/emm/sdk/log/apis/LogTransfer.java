/*
 * Uploads log data through EmmUploader using settings from the LogConfig singleton, and zips the
 * log directory into the app's external files directory. Both constructors call init() first, so
 * every send reads its context and upload data from that shared config. Sends stop silently when
 * logging is disabled. Otherwise a missing input or any exception becomes a ResponseEvent with
 * SendFile.ERR_UNKNOWN for the listener, which the uploader also receives.
 */
package com.lansabex.emm.sdk.log.apis;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import unnamed.CacheFailure;
import unnamed.EmmUploader;
import unnamed.MdcBridge;
import unnamed.ZipArchiver;

public class LogTransfer
{
	private LogConfig logConfig;
	private ResponseListener listener;
	
	/**
	 * 생성자
	 */
	public LogTransfer()
	{
		init();
		
		// The default listener ignores events, so this constructor never leaves listener null.
		this.listener = new ResponseListener(){ public void receive(ResponseEvent event){}};
	}
	
	/**
	 * listener와 함께 생성한다
	 */
	public LogTransfer(ResponseListener listener)
	{
		init();
		// A null listener is allowed; each error path then returns without reporting anything.
		this.listener = listener;
	}
	
	/**
	 * 파일 전송 시작
	 */
	public void sendLogToServer()
	{
		if(null != LogConfig.getInstance() && LogConfig.getInstance().isDisableLogging())
		{
			return;
		}
		try
		{
			EmmUploader uploader = new EmmUploader(listener);

			if(null != logConfig.getContext())
			{
				if(null != logConfig.getSendFileVO())
				{
					uploader.start(logConfig.getSendFileVO(),logConfig.getContext());
				}
				else
				{
					if(null == listener)
					{
						return;
					}
					listener.receive(new ResponseEvent(SendFile.ERR_UNKNOWN,MdcBridge.valueOf("", 122)));
				}
			}
			else
			{			
				if(null == listener)
				{
					return;
				}
				listener.receive(new ResponseEvent(SendFile.ERR_UNKNOWN,MdcBridge.valueOf("", 24)));
			}			
		}
		catch(Exception e)
		{
			if(null == listener)
			{
				return;
			}
			listener.receive(new ResponseEvent(SendFile.ERR_UNKNOWN,MdcBridge.valueOf("", 41)));			
		}
	}

	/**
	 * intent 정보를 추가한채 파일 전송 시작
	 */
	public void sendLogToServer(Intent intent)
	{
		try
		{
			// A CacheFailure raised here is swallowed without any listener event.
			sendLogToServer(intent, logConfig.getContext());			
		}catch (CacheFailure e)
		{			
		}	
	}	
		
	/**
	 * intent정보, context를 지정한채 파일 전송 시작
	 */
	public void sendLogToServer(Intent intent, Context context)
	{
		if(null != LogConfig.getInstance() && LogConfig.getInstance().isDisableLogging())
		{
			return;
		}
		try
		{
			EmmUploader uploader = new EmmUploader(listener);
			
			if(null == context)
			{
				// A null context argument falls back to the config's context, so callers may pass
				// null.
				context = logConfig.getContext();
			}
			
			if(null != context)
			{				
				if(null != intent)
				{
					// Upload data comes from the intent via intentToVO, not from the stored send
					// data that the no-argument overload uses.
					uploader.start(logConfig.intentToVO(intent), context);
				}
				else
				{
					if(null == listener)
					{
						return;
					}
					listener.receive(new ResponseEvent(SendFile.ERR_UNKNOWN,MdcBridge.valueOf("", 48)));			
				}
			}
			else
			{			
				if(null == listener)
				{
					return;
				}
				listener.receive(new ResponseEvent(SendFile.ERR_UNKNOWN,MdcBridge.valueOf("", 33)));			
			}			
		}
		catch(Exception e)
		{
			if(null == listener)
			{
				return;
			}
			listener.receive(new ResponseEvent(SendFile.ERR_UNKNOWN,MdcBridge.valueOf("", 38)));
		}
	}

	/**
	 * 로그 파일을 외부 디렉토리로 복사한다.
	 */
	public static boolean copyToStorage()
	{
		boolean success = false;
		try
		{
			if(Environment.getExternalStorageState().equals(MdcBridge.valueOf("", 18)))
			{
				ZipArchiver.zipFileOrDirectory(LogConfig.getInstance().getLogDir() + MdcBridge.valueOf("", 104), LogConfig.getInstance().getContext().getExternalFilesDir(null).toString() + MdcBridge.valueOf("", 74));
				success = true;
			}
		}
		catch(Exception e){}
		// True only if zipping returned without throwing; any exception, including a missing
		// config or context, leaves it false.
		return success;
	}
	
	private void init()
	{
		if(null == logConfig)
		{
			logConfig = LogConfig.getInstance();
		}		
	}
}
