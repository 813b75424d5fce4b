/*
 * Extends logback's time-based rolling policy to prune old log files when it starts and before
 * each rollover. Pruning reads the size limit and history count from the LogConfig singleton. It
 * deletes the oldest matching files past the size limit, then those past the history count or the
 * date cutoff. Any exception ends pruning quietly, and logback still proceeds.
 */
package com.lansabex.emm.sdk.log.apis;

import ch.qos.logback.core.rolling.RolloverFailure;
import ch.qos.logback.core.util.FileSize;

import java.io.File;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TreeMap;

import unnamed.MapperFailure;
import unnamed.MdcBridge;

/**
 * logback의 core.rolling 을 재 정의한 class 이다.
 */
public class TimeBasedRollingPolicy<E> extends ch.qos.logback.core.rolling.TimeBasedRollingPolicy<E> 
{
	public long maxFileSize = 0;
	public int maxHistory = 365;  // 1년
	
	/**
	 * 파일 정리 메소드
	 */
	private void deleteFiles()
	{
		LogConfig logConfig;

		try
		{
			logConfig = LogConfig.getInstance();
			
			try
			{
				// If either value fails to parse, the rest of this block is skipped and the
				// earlier values stay; for example, maxHistory remains 365.
				FileSize size = FileSize.valueOf(logConfig.getMaxFileSize());
				maxFileSize = size.getSize();
				maxHistory = Integer.parseInt(logConfig.getMaxHistory());
			}catch(Exception e){}
			
			TreeMap<String,Long>fileList = new TreeMap<String,Long>();
			
			if(0 >= maxFileSize)
			{
				maxFileSize = 10485760;
			}			
			
			//로그 파일 크기 합산
			long totalLength = 0;
			String logDir = new StringBuilder(String.valueOf(logConfig.getLogDir())).append(MdcBridge.valueOf("", 86)).toString();
			// listFiles returns null for a missing directory, which throws here and ends the whole
			// cleanup through the outer catch.
			if(new File(logDir).listFiles().length > 0)
			{
				File files[] = new File(logDir).listFiles();
				int fileLength = files.length;
				for(int i=0;i<fileLength;i++)
				{
					File file = files[i];
					if(file.isFile())
					{
						String fileName = file.getName();
						if(fileName.endsWith(MdcBridge.valueOf("", 8)) || fileName.endsWith(MdcBridge.valueOf("", 113)))
						{
							long length = new File(new StringBuilder(String.valueOf(logDir)).append("").append(fileName).toString()).length();
							totalLength += length;
							fileList.put(fileName, Long.valueOf(length));
						}
					}
				}				
			}
			
			//파일 사이즈를 초과한 경우에 로그 삭제한다.
			if(maxFileSize < totalLength)
			{
				int removeCount = 0;
				long fileSizeTotal = 0;
				// Keys are walked from greatest to least, so date-prefixed names go newest first.
				// Once the running total passes maxFileSize, each later, older file is deleted.
				// Example: with a limit of 10 and sizes 4, 5 and 3 from newest to oldest, the
				// totals are 4, 9 and 12, so only the oldest is removed.
				for(Iterator it=fileList.descendingKeySet().iterator(); it.hasNext();)
				{
					String key = (String)it.next();
					fileSizeTotal += fileList.get(key);
					if(maxFileSize < fileSizeTotal)
					{
						removeCount++;
						new File(new StringBuilder(String.valueOf(logDir)).append("").append(key).toString()).delete();
					}					
				}
				
				//리스트에서 삭제된 정보 삭제
				for(int i=0; i<removeCount; i++)
				{
					// The deleted files are always the smallest keys, so dropping that many
					// entries from the front removes exactly them.
					fileList.pollFirstEntry();
				}
			}
			
			int lastDate = 0;
			try
			{
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, -maxHistory+1);
				lastDate = Integer.parseInt(String.format(MdcBridge.valueOf("", 109), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH)));
			}catch(Exception e){}
			
			//보관 기간 또는 보관 개수를 초과한 로그 삭제
			int count = 0;
			for(Iterator it=fileList.descendingKeySet().iterator() ; it.hasNext();)
			{
				String key = (String)it.next();
				count++;
				int logDate = 0;
				try
				{
					// A name that is shorter or not numeric keeps logDate 0, so it falls under the
					// cutoff and is deleted whenever lastDate was computed.
					logDate = Integer.parseInt(key.substring(0,8));
				}catch(Exception e){}
				
				// count starts from the greatest name, so files past the maxHistory-th are removed
				// even if they fall within the date range.
				if(count > maxHistory || lastDate > logDate)
				{
					new File(new StringBuilder(String.valueOf(logDir)).append("").append(key).toString()).delete();
				}
			}			
		}
		catch(Exception e)
		{
			return;
		}
	}
	
	/**
	 * 로그를 생성하기 시작 할 때 파일을 정리한다.
	 */
	@Override
	public void start()
	{
		try
		{
			deleteFiles();	
		
			super.start();
		}catch (MapperFailure oe){}		
	}
	
	/**
	 * 로그의 롤링 룰을 강제한다.
	 */
	@Override
	public void rollover()
	{
		// Prunes first; a RolloverFailure from logback is then swallowed and not reported.
		deleteFiles();

		try
		{
			super.rollover();	
		}catch (RolloverFailure oe){}		
	}
}
