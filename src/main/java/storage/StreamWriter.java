/*
 * Copies an InputStream into a file, replacing any old file, and reports whether the copy
 * finished. The parent directory is prepared under a shared lock, then bytes pass through a
 * 1024-byte buffer. On an IOException, including a read failure wrapped as WrappedIoException, the
 * partial file is deleted, both streams are closed and false is returned. Any other throwable
 * closes the streams and is rethrown.
 */
package storage;

import app.citymanager.AppContextHolder;
import fenvaro.lib.weather.base.WeatherAppBase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamWriter
{
	public static final Object LOCK = new Object();
	
	public static boolean write(InputStream input, File file)
	{
		boolean success;
		OutputStream output = null;
		BufferedOutputStream outputB = null;
		WeatherAppBase weatherAppBase;
		
		// A null input, or a file with no parent directory, returns false before anything on disk
		// is touched.
		if (input == null)
			return false;
		
		final String path = file.getAbsolutePath();
		File parentFile = file.getParentFile();
		if (parentFile == null)
		{
			weatherAppBase = AppContextHolder.appContext;
			
			return false;
		}
		
		int count;
		byte[] buffer;
		long inTime = System.nanoTime();
		// Directory setup is done one thread at a time; a plain file sitting where the parent
		// directory should be is deleted and replaced by a directory.
		synchronized (LOCK)
		{
			if (!parentFile.exists())
				parentFile.mkdirs();
			else if (!parentFile.isDirectory())
			{
				parentFile.delete();
				parentFile.mkdirs();
			}
		}
		
		try
		{
			// The old file is deleted first, so the result holds only the new bytes.
			file.delete();
			file.createNewFile();
			outputB =  new BufferedOutputStream(new FileOutputStream(file));
			output = outputB;
			buffer = new byte[1024];
			while (true)
			{
				try
				{
					if (!((count = input.read(buffer)) != -1))
					{
						break;
					}
				}
				catch (IOException e)
				{
					// Read failures are wrapped so the catch clauses below can tell them apart
					// from write failures.
					throw new WrappedIoException(e);
				}
				outputB.write(buffer, 0, count);
			}
			outputB.flush();
			outputB.close();
			
			try
			{
				// On success the input is closed here as well, so callers get it back closed.
				input.close();
			}
			catch (IOException ignored)
			{
			}
			
			System.nanoTime();
			return true;
		}
		catch (WrappedIoException e)
		{
			file.delete();
			try
			{
				if (output != null)
					output.close();
			}
			catch (IOException ignored)
			{
			}
			try
			{
				input.close();
			}
			catch (IOException ignored)
			{
			
			}
			success = false;
		}
		catch (IOException e)
		{
			weatherAppBase = AppContextHolder.appContext;
			
			file.delete();
			try
			{
				if (output != null)
					output.close();
			}
			catch (IOException ignored)
			{
			}
			try
			{
				input.close();
			}
			catch (IOException ignored)
			{
			
			}
			success = false;
		}
		catch (Throwable t)
		{
			// Any other failure still releases both streams before propagating
			try
			{
				if (output != null)
					output.close();
			}
			catch (IOException ignored)
			{
			}
			try
			{
				input.close();
			}
			catch (IOException ignored)
			{
			}
			System.nanoTime();
			throw t;
		}
		
		long outTime = System.nanoTime();
		return success;
	}
}
