/*
 * Static helpers for entities and sprites that share one detach handler and the activity's vertex
 * buffer object manager, both taken by init, which must run before any other method. Sprites are
 * built from a region object or from a texture id the resource manager resolves for a scene,
 * optionally picking one tile of a tiled region.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.EntityDetachRunnablePoolUpdateHandler;

public class EntityUtil 
{
	private static EntityDetachRunnablePoolUpdateHandler sEntityDetachHandler;
	private static VertexBufferObjectManager sVertexBufferObjectManager;
	
	public static void init( )
	{
		sEntityDetachHandler = new EntityDetachRunnablePoolUpdateHandler();
		sVertexBufferObjectManager = WSWAndEngineActivity.getInstance().getVertexBufferObjectManager();
	}
	
	public static void release( )
	{
		sVertexBufferObjectManager = null;
	}
	
	public static void secheduleDetach( Entity entity )
	{
		// Detaching is queued rather than done at once; it is carried out when update drives the
		// handler with each frame's elapsed seconds.
		sEntityDetachHandler.scheduleDetach(entity);
	}
	
	public static void update( float pSecondsElapsed )
	{
		sEntityDetachHandler.onUpdate(pSecondsElapsed);
	}
	
	
	public static void detach( BaseEntity entity )
	{
		// Only calls the entity's own release; nothing is queued on the detach handler.
		entity.release();
	}
	
	public static Sprite createSprite( SceneBase scene, float x, float y, String textureRegionId )
	{
		return createSprite(x, y, WSWAndEngineActivity.getResourceManager().getTextureRegion(scene, textureRegionId));
	}
	
	public static Sprite createSprite( SceneBase scene, float x, float y, String textureRegionId, int index )
	{
		return createSprite(x, y, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, textureRegionId).getTextureRegion(index));
	}
	
	/**
	 * Without a size the sprite takes the width and height of its region; the overloads with width
	 * and height set them directly.
	 */
	public static Sprite createSprite( float x, float y, ITextureRegion textureRegion )
	{
		return new Sprite(x, y, textureRegion, sVertexBufferObjectManager);
	}
	
	public static Sprite createSprite( SceneBase scene, float x, float y, float width, float height, String textureRegionId )
	{
		return createSprite(x, y, width, height, WSWAndEngineActivity.getResourceManager().getTextureRegion(scene, textureRegionId));
	}
	
	public static Sprite createSprite( SceneBase scene, float x, float y, float width, float height, String textureRegionId, int index )
	{
		return createSprite(x, y, width, height, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(scene, textureRegionId).getTextureRegion(index));
	}
	
	public static Sprite createSprite( float x, float y, float width, float height, ITextureRegion textureRegion )
	{
		return new Sprite(x, y, width, height, textureRegion, sVertexBufferObjectManager);
	}
}
