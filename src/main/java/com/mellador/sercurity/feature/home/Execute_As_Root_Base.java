/*
 * Checks whether a root shell is available by starting su, sending id and reading one line of the
 * reply. A reply containing uid=0 means root was granted. No reply means su gave no shell, and any
 * other reply means a shell without root. Any exception, such as su not being found, gives false.
 */
package com.mellador.sercurity.feature.home;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;

abstract class Execute_As_Root_Base
{
	static boolean canRunRootCommands()
	{
		boolean retval = false;
		Process suProcess;

		try
		{
			suProcess = Runtime.getRuntime().exec("su");

			DataOutputStream os = new DataOutputStream(suProcess.getOutputStream());
			DataInputStream osRes = new DataInputStream(suProcess.getInputStream());

			// Getting the id of the current user to check if this is root
			os.writeBytes("id\n");
			os.flush();

			// Blocks until su answers or closes its output. null means the stream ended with no
			// reply, which is treated as denied.
			String currUid = osRes.readLine();
			boolean exitSu = false;
			boolean rootGranted;
			if (null == currUid)
			{
				rootGranted = false;
				// No exit is sent when nothing was read, since there is no working shell to talk
				// to.
				exitSu = false;
				Log.d("ROOT", "Can't get root access or denied by user.");
			}
			else if (true == currUid.contains("uid=0"))
			{
				rootGranted = true;
				exitSu = true;
				Log.d("ROOT", "Root access granted.");
			}
			else
			{
				rootGranted = false;
				exitSu = true;
				Log.d("ROOT", "Root access rejected: " + currUid);
			}

			if (exitSu)
			{
				os.writeBytes("exit\n");
				os.flush();
			}

			retval = rootGranted;
			// Ends the su process whatever the result was.
			suProcess.destroy();
		}
		catch (Exception ex)
		{
			// retval is still false here, so any failure reports no root.
			Log.d("ROOT", "Root access rejected [" + ex.getClass().getName() + "] : " + ex.getMessage());
		}
		return retval;
	}
}
