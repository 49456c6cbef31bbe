package com.zenvetix.andengine.resource;

import com.zenvetix.andengine.scene.SceneBase;

/**
 * @ClassName IResourceListener
 * @Description 实现此接口的类意味着可以独自管理和装载自己的资源
 */
public interface IResourceListener {

	/**
	 * 当此实现Resource的类有Parent, 它的Texture资源可以由父Parent来管理
	 * @return  if non, return null
	 */
	public IResourceListener getParent();
	/**
	 * @Method onResourceLoaded
	 * @description Texture资源装载到GPU后被触发事件
	 */
	public void onResourceLoaded();
	
	/**
	 * Returns the scene this listener belongs to; ResourceManager.load reads its
	 * isMultipleStepLoading flag to choose stepwise or immediate upload.
	 */
	public SceneBase getSceneBase();
}
