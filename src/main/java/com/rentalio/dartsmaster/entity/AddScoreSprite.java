/*
 * Shows a score string as black "readyGo"-font text with a child copy offset by -2 on each axis,
 * and attaches itself to the scene's "layer16" entity as soon as it is built.
 */
package com.rentalio.dartsmaster.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.text.Text;

public class AddScoreSprite extends Text{	
	private SceneBase mSceneBase;
	
	Text mTxtMain;
	Text mTxtChild;
	
	public AddScoreSprite(SceneBase pSceneBase) {
		super(170f,300f,WSWAndEngineActivity.getResourceManager().getFont(pSceneBase,"readyGo"),"",500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		
		mSceneBase = pSceneBase;
		setColor(0f, 0f, 0f);
		
		mTxtChild = new Text(-2f,-2f,WSWAndEngineActivity.getResourceManager().getFont(pSceneBase,"readyGo"),"",500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		attachChild(mTxtChild);
		
		mSceneBase.getEntityManager().getEntity("layer16").getEntity().attachChild(this);
	}
	
	/**
	 * Moves back to (170, 300), the constructor's position, and puts the same text into both
	 * copies before showing them.
	 */
	public void initValue(String txt){
		setPosition(170f, 300f);
		setText(txt);
		mTxtChild.setText(txt);
		
		setVisible(true);
	}
	
}
