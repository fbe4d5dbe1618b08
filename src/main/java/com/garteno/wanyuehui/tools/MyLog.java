/*
 * Logs through android.util.Log under the wrapped class's name, one method pair per level with and
 * without a Throwable. A call logs only when its level number is below TAG. Levels run from 0
 * (verbose) to 4 (error), so with TAG at 10 every level is written. Setting TAG to n keeps only
 * levels below n; for example, 2 keeps verbose and debug.
 */
package com.garteno.wanyuehui.tools;

import android.util.Log;

public class MyLog
{
	private Class<?> _class;
	
	private static int v = 0;
	private static int d = 1;
	private static int i = 2;
	private static int w = 3;
	private static int e = 4;
	private static int TAG = 10;
	
	public MyLog(Class<?> _class)
	{
		// The class's full name becomes the tag of every line this instance writes.
		this._class = _class;
	}
	public void info(String v)
	{
		if (i < TAG)
			Log.i(_class.getName(), v);
	}
	public void info(String v , Throwable t)
	{
		if (i < TAG)
			Log.i(_class.getName(), v, t);
	}
	public void debug(String v)
	{
		if (d < TAG)
			Log.d(_class.getName(), v);
	}
	public void debug(String v ,Throwable t)
	{
		if (d < TAG)
			Log.d(_class.getName(), v , t);
	}
	public void error(String v)
	{
		if (e < TAG)
			Log.e(_class.getName(), v);
	}
	public void error(String v ,Throwable t)
	{
		if (e < TAG)
			Log.e(_class.getName(), v , t);
	}
	public void warning(String v)
	{
		if (w < TAG)
			Log.w(_class.getName(), v);
	}
	public void warning(String v , Throwable t)
	{
		if (w < TAG)
			Log.w(_class.getName(), v ,t);
	}
	public void verbose(String v)
	{
		// Qualified as MyLog.v, because the parameter v hides the static level field.
		if (MyLog.v < TAG)
			Log.v(_class.getName(), v);
	}
	public void verbose(String v , Throwable t)
	{
		if (MyLog.v < TAG)
			Log.v(_class.getName(), v , t);
	}
	public String getStackTraceString(Throwable t) {
		return Log.getStackTraceString(t);
	}
	
}
