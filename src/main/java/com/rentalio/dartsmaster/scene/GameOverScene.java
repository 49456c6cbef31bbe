/*
 * Shows the end-of-round screen. On start it plays a sound, asks the activity for an ad, and fills
 * the score, gold and hit texts from the comma-separated GameConfig.gameOverParms. It enables the
 * next-mode button only when GameConfig returns a next mode whose ModeInfo reports isStart() as
 * true, then schedules an interstitial ad after a short delay. onEvent maps each button's event
 * name to a scene change or an activity call, and OnNextMode stores the next mode in
 * GameConfig.mPlayModeScene before leaving.
 */
package com.rentalio.dartsmaster.scene;

import com.rentalio.dartsmaster.IActivityListener;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.ModeInfo;
import com.rentalio.dartsmaster.rule.ModeInfoRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

public class GameOverScene extends SceneBase{
    Class<? extends SceneBase>  mNextClass;

    @Override
    public void onStart() {
        SoundManager.play("gameOver");
        ((IActivityListener)WSWAndEngineActivity.getInstance()).showAD();//创建广告视图
        String[] parms = GameConfig.gameOverParms.split(",");
        // The texts are set only when the string splits into exactly three parts. For example,
        // "120,5,8" shows Score:120, Gold:5 and Hit:8, while any other count leaves the texts as
        // they were.
        if(parms.length == 3){
            Text txt_Score = (Text)mEntityManager.getEntity("txt_Score");
            txt_Score.setText("Score:"+parms[0]);

            Text txt_Gold = (Text)mEntityManager.getEntity("txt_Gold");
            txt_Gold.setText("Gold:"+parms[1]);
            Text txt_Hit = (Text)mEntityManager.getEntity("txt_Hit");
            txt_Hit.setText("Hit:"+parms[2]);
        }
        Button btn_nextMode = (Button)getEntityManager().getEntity("btn_nextMode");
        // Kept in a field here, but onEvent asks GameConfig again with its own local variable and
        // does not read this field.
        mNextClass = GameConfig.getNextMode();
        if(mNextClass==null)
            btn_nextMode.setDisable(true);
        else{
            ModeInfoRule mModeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());
            ModeInfo mModeInfo = mModeInfoRule.getModeInfo(mNextClass.getSimpleName());
            // With a next mode present, the button state follows only isStart(): false disables it
            // and true enables it.
            if(!mModeInfo.isStart())//是否游戏started
                btn_nextMode.setDisable(true);
            else
                btn_nextMode.setDisable(false);
        }
        //显示广告
        getScene().registerEntityModifier(new DelayModifier(0.1f,mShowFullADListener));
    }
    /**
     * Run by the 0.1 second DelayModifier registered at the end of onStart. Only the finish
     * callback acts, requesting the interstitial tagged "gamegift".
     */
    IEntityModifier.IEntityModifierListener mShowFullADListener = new IEntityModifier.IEntityModifierListener() {
        public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
        }
        public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
            ((IActivityListener)WSWAndEngineActivity.getInstance()).showInstitialAds("gamegift");
        }
    };
    @Override
    public void onEvent(String eventName) {
        if(eventName.equals("OnReturn")){//返回
            transitScene(ModeSelectScene.class);
        }else if(eventName.equals("OnReGame")){//重新游戏
            transitScene(GameConfig.mPlayModeScene);
        }else if(eventName.equals("OnRank")){//排行榜
            transitScene(HighScoreScene.class);
        }else if(eventName.equals("OnAchievement")){//成就
            transitScene(AchievementScene.class);
        }else if(eventName.equals("OnNextMode")){//下一关
            // This local variable shadows the field. When getNextMode returns null the event does
            // nothing.
            Class<? extends SceneBase>  mNextClass = GameConfig.getNextMode();
            if(mNextClass!=null){
                // Set before either transition, because HelpScene reads mPlayModeScene to pick its
                // picture and the scene it starts.
                GameConfig.mPlayModeScene = mNextClass;
                //是否显示帮助
                ModeInfoRule mModeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());
                ModeInfo mModeInfo = mModeInfoRule.getModeInfo(mNextClass.getSimpleName());
                if(mModeInfo.isShowHelp())
                    transitScene(HelpScene.class);
                else
                    transitScene(mNextClass);
            }
        }else if(eventName.equals("OnShare")){
            ((IActivityListener)WSWAndEngineActivity.getInstance()).shareGame();
        }else if(eventName.equals("OnMore")){
            ((IActivityListener)WSWAndEngineActivity.getInstance()).showMoreGame();
        }else if(eventName.equals("OnMessage")){
            ((IActivityListener)WSWAndEngineActivity.getInstance()).writeComment();
        }
    }

    @Override
    public boolean onPressBack() {
        // Returns true without any transition or activity call.
        return true;
    }
}
