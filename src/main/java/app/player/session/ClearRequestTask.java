/*
 * A Runnable, posted to the updater's handler, that clears the image request attached to a target,
 * if one exists.
 */
package app.player.session;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

public class ClearRequestTask
	implements Runnable
{
	public final Target target;

	public ClearRequestTask(SessionMetadataUpdater metadataUpdater, Target target)
	{
		this.target = target;
	}

	@Override
	public void run()
	{
		Request request = target.getRequest();
		if (request != null)
		{
			request.clear();
		}
	}
}
