package com.zenvetix.andengine.scene.event;

import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

/**
 * Queues the events posted to a scene and delivers them to its onEvent, in order, on the next
 * update.
 */
public class EventPoolHandler
{
	private SceneBase			mSceneBase;
	private ArrayList<String>	mEvents = new ArrayList<String>();
	
	public EventPoolHandler( SceneBase sceneBase )
	{
		mSceneBase = sceneBase;
	}
	
	/**
	 * This may be called from any thread, because the lock guards the list.
	 */
	public void scheduleEvent( String event )
	{
		synchronized( mEvents )
		{
			mEvents.add(event);
		}
	}
	
	public void onUpdate( float secondsElapsed )
	{
		ArrayList<String> events;
		synchronized( mEvents )
		{
			if( mEvents.isEmpty() )
				return;
			// Events posted while these are handled wait for the next update.
			events = new ArrayList<String>(mEvents);
			mEvents.clear();
		}
		// Handlers run outside the lock, so onEvent may schedule further events without blocking.
		for( String event : events )
			mSceneBase.onEvent(event);
	}
	
	public void reset( )
	{
		synchronized( mEvents )
		{
			mEvents.clear();
		}
	}
}
