/*
 * Leaderboard screen for four modes, switched with push buttons. On start it hands itself to the
 * activity as the INetWork listener and builds PAGE_SIZE rows of three text columns on scoreLayer.
 * It then calls volidateNetWork. Offline, that method shows the local best score and a no-network
 * panel. Online, it first uploads pending local scores through upLoadScore, then initPageInfo
 * fetches the player's rank and page count and picks the page holding that rank. loadPageData
 * fills the rows from "a:b:c" strings returned by NetScoreRule.getHighScore. Mode buttons change
 * mModeName and reload, while OnLeft and OnRight move within pages 1 to mPageMax.
 */
package com.rentalio.dartsmaster.scene;

import android.content.Intent;

import com.rentalio.dartsmaster.IActivityListener;
import com.rentalio.dartsmaster.common.NetRule;
import com.rentalio.dartsmaster.config.GameConfig;
import com.rentalio.dartsmaster.entity.INetWork;
import com.rentalio.dartsmaster.entity.ModeInfo;
import com.rentalio.dartsmaster.rule.ModeInfoRule;
import com.rentalio.dartsmaster.rule.NetScoreRule;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class HighScoreScene extends SceneBase implements INetWork{
    Image noNetWorkBg;
    BaseEntity scoreLayer;
    PushButton btn_Easy;//设置模式选择按钮是否按下
    PushButton btn_Avoidance;
    PushButton btn_Multiring;
    PushButton btn_Hit;
    Button btn_left;//左分页
    Button btn_right;//右分页
    Button btn_setNetWork;//设置网络
    ArrayList<Text[]> lstScores;//排行榜数据
    com.zenvetix.andengine.entity.Text txt_Rank;//当前排名
    com.zenvetix.andengine.entity.Text txt_Score;//当前成绩
    ModeInfo mModeInfo;
    ModeInfoRule mModeInfoRule;

    /**
     * 1-based page currently shown. initPageInfo resets it to 1 before it may jump to the player's
     * page.
     */
    int mPageIndex;
    /**
     * Page count from the server's fourth field. At 0 it disables the right button in
     * loadPageData.
     */
    int mPageMax;
    /**
     * Player's rank from the server; 0 is shown as a blank rank text.
     */
    int mMyRank;
    int mMyScore;

    String mModeName;
    @Override
    public void onStart() {
        ((IActivityListener)WSWAndEngineActivity.getInstance()).showAD();
        //添加网络监听事件
        ((IActivityListener)WSWAndEngineActivity.getInstance()).registerINetWorkListener(this);

        mModeInfoRule = new ModeInfoRule(WSWAndEngineActivity.getInstance());
        scoreLayer = mEntityManager.getEntity("scoreLayer");
        txt_Rank =  (com.zenvetix.andengine.entity.Text)mEntityManager.getEntity("txt_Rank");
        txt_Score = (com.zenvetix.andengine.entity.Text)mEntityManager.getEntity("txt_Score");
        //noNetWork层
        noNetWorkBg = (Image)mEntityManager.getEntity("noNetWorkBg");
        btn_setNetWork = (com.zenvetix.andengine.entity.Button)mEntityManager.getEntity("btn_setNetWork");
        noNetWorkBg.hide();
        btn_setNetWork.hide();

        btn_left = (com.zenvetix.andengine.entity.Button)mEntityManager.getEntity("btn_left");
        btn_right = (com.zenvetix.andengine.entity.Button)mEntityManager.getEntity("btn_right");

        //初始化模式选择控件
        btn_Easy = (PushButton)mEntityManager.getEntity("btn_Easy");
        btn_Avoidance = (PushButton)mEntityManager.getEntity("btn_Avoidance");
        btn_Multiring = (PushButton)mEntityManager.getEntity("btn_Multiring");
        btn_Hit = (PushButton)mEntityManager.getEntity("btn_Hit");
        ((Sprite)btn_left.getEntity()).setFlippedHorizontal(true);//左右翻转
        //加载10行数据
        lstScores = new ArrayList<Text[]>();
        // Starts from the mode last played, which decides which of the four buttons is pushed
        // below.
        mModeName = GameConfig.mPlayModeScene.getSimpleName();//初始化当前模式的名称
        VertexBufferObjectManager mVertexBufferObjectManager=WSWAndEngineActivity.getInstance().getVertexBufferObjectManager();
        // Rows are 39 pixels apart starting at y=255, with columns at x 56, 180 and 354. For
        // example, row 2 sits at y=2*39+255=333.
        for (int i = 0; i < NetScoreRule.PAGE_SIZE; i++) {
            Text[] txts = new Text[3];
            txts[0] = new Text(56, i*39+255, WSWAndEngineActivity.getResourceManager().getFont(this, "smallFont"), "", 500, mVertexBufferObjectManager);
            scoreLayer.getEntity().attachChild(txts[0]);
            txts[1] = new Text(180, i*39+255, WSWAndEngineActivity.getResourceManager().getFont(this, "smallFont"), "", 500, mVertexBufferObjectManager);
            scoreLayer.getEntity().attachChild(txts[1]);
            txts[2] = new Text(354, i*39+255, WSWAndEngineActivity.getResourceManager().getFont(this, "smallFont"), "", 500, mVertexBufferObjectManager);
            scoreLayer.getEntity().attachChild(txts[2]);
            lstScores.add(txts);
        }
        //开启默认是否选择
        if(mModeName.equals("EasyModeScene"))
            btn_Easy.setPushed(true);
        else if(mModeName.equals("AvoidanceModeScene"))
            btn_Avoidance.setPushed(true);
        else if(mModeName.equals("MultiRingModeScene"))
            btn_Multiring.setPushed(true);
        else if(mModeName.equals("BullseyeModeScene"))
            btn_Hit.setPushed(true);
        // 初始化第页分数
        volidateNetWork();
    }

    //上传未上传的成绩
    private void upLoadScore(){
        //上传分数
        ArrayList<String[]> lstUpLoad = mModeInfoRule.showNoUpDatas();
        // For each pending entry, datas[2] is parsed as the first argument to getMyRank and
        // datas[1] is passed last. datas[0] is then paired with the first returned field in
        // setUpLoad.
        for(String[] datas:lstUpLoad){
            String[] returnIDs = NetScoreRule.getMyRank(Integer.parseInt(datas[2]),1,"",1,datas[1]);
            // A null reply or an empty first field stops the loop, so this entry and all later
            // ones stay in the pending list for the next try.
            if(returnIDs==null || returnIDs[0].equals(""))
                break;
            mModeInfoRule.setUpLoad(Integer.parseInt(datas[0]),Integer.parseInt(returnIDs[0]));
        }
    }
    //初始化页
    void initPageInfo(){
        mModeInfo = mModeInfoRule.getModeInfo(mModeName);
        txt_Score.setText(Integer.toString(mModeInfo.getMaxScore()));//最高成绩
        mPageIndex = 1;
        if(!NetRule.VolidateConnectInternetState())
            txt_Rank.setText("");
        else{
            // The reply needs at least four fields: index 1 holds the player's rank and index 3
            // the page count. A null or shorter reply only blanks the rank and loads no page,
            // leaving the rows as they were.
            String[] pages = NetScoreRule.getMyRank(10, 0, "", mModeInfo.getId(), mModeName);
            if(pages==null || pages.length<4)
                txt_Rank.setText("");
            else{
                mMyRank = Integer.parseInt(pages[1]);
                txt_Rank.setText(mMyRank==0?"":Integer.toString(mMyRank));//当前排名名次
                mPageMax = Integer.parseInt(pages[3]);
                // Jumps to the player's page only for a positive rank that fits within the pages.
                // With a page size of 10, rank 20 gives page 2 because it divides exactly, and
                // rank 21 gives 21/10+1=3. Otherwise the page stays 1.
                if(mMyRank<=mPageMax*NetScoreRule.PAGE_SIZE && mMyRank>0)
                    mPageIndex = mMyRank%NetScoreRule.PAGE_SIZE==0?mMyRank/NetScoreRule.PAGE_SIZE:mMyRank/NetScoreRule.PAGE_SIZE+1;

                loadPageData();
            }
        }
    }
    void loadPageData(){
        //加载当前页
        if(mPageIndex==1)
            btn_left.setDisable(true,true);
        else
            btn_left.setDisable(false);
        // The right button is disabled on the last page, and also when no page count has been
        // received.
        if(mPageIndex==mPageMax || mPageMax==0)
            btn_right.setDisable(true,true);
        else
            btn_right.setDisable(false);

        String[] serverRows = NetScoreRule.getHighScore(mPageIndex,mModeName);
        // On a null reply the button states are already updated, but the rows keep their previous
        // text.
        if(serverRows==null){
            return;
        }
        int i=0;
        for(String rowData:serverRows){
            // An empty row string ends the list early, and the remaining rows are cleared below.
            if(rowData.equals(""))
                break;
            String[] datas = rowData.split(":");
            Text[] txts = lstScores.get(i);
            txts[0].setText(datas[0]);
            txts[1].setText(datas[1]);
            txts[2].setText(datas[2]);
            txts[0].setVisible(true);
            txts[1].setVisible(true);
            txts[2].setVisible(true);
            // Highlights the row whose first field matches the player's rank. A row that was
            // yellow has a blue component of 0, so it is set back to white when it no longer
            // matches.
            if(mMyRank==Integer.parseInt(datas[0])){
                txts[0].setColor(Color.YELLOW);
                txts[1].setColor(Color.YELLOW);
                txts[2].setColor(Color.YELLOW);
            }else if(txts[0].getColor().getBlue()==0){
                txts[0].setColor(Color.WHITE);
                txts[1].setColor(Color.WHITE);
                txts[2].setColor(Color.WHITE);
            }
            i++;
        }
        //清空10条其他的数据
        for(;i<NetScoreRule.PAGE_SIZE;i++){
            Text[] txts = lstScores.get(i);
            txts[0].setText("");
            txts[0].setVisible(false);
            txts[1].setText("");
            txts[1].setVisible(false);
            txts[2].setText("");
            txts[2].setVisible(false);
        }
    }
    @Override
    public void onEvent(String eventName) {
        // A null event name is ignored.
        if(eventName==null)
            return;
        if(eventName.equals("OnSetNet")){//设置网络
            WSWAndEngineActivity.getInstance().startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
        }else if(eventName.equals("OnReturn")){//返回
            transitScene(IndexScene.class);
        }else if(eventName.equals("OnEasy")){
            mModeName="EasyModeScene";
            initPageInfo();
        }else if(eventName.equals("OnAvoidance")){
            mModeName="AvoidanceModeScene";
            initPageInfo();
        }else if(eventName.equals("OnMultiring")){
            mModeName="MultiRingModeScene";
            initPageInfo();
        }else if(eventName.equals("OnHit")){
            mModeName="BullseyeModeScene";
            initPageInfo();
        }else if(eventName.equals("OnLeft")){
            // Paging never goes below 1 or above mPageMax, and each step reloads the rows from the
            // server.
            if(mPageIndex>1){
                mPageIndex--;
                loadPageData();
            }
        }else if(eventName.equals("OnRight")){
            if(mPageIndex<mPageMax){
                mPageIndex++;
                loadPageData();
            }
        }
    }
    @Override
    public void onStop() {
        ((IActivityListener)WSWAndEngineActivity.getInstance()).registerINetWorkListener(null);
    }
    @Override
    public boolean onPressBack() {
        onEvent("OnReturn");
        return true;
    }
    @Override
    public void volidateNetWork() {
        // Offline, the rows are only text-cleared, the paging buttons are hidden and the local
        // best score is still shown.
        if(!NetRule.VolidateConnectInternetState()){//检查是否已经联网
            mModeInfo = mModeInfoRule.getModeInfo(mModeName);
            txt_Score.setText(Integer.toString(mModeInfo.getMaxScore()));//最高成绩
            txt_Rank.setText("");//当前排名名次
            for (int i = 0; i < NetScoreRule.PAGE_SIZE; i++) {
                Text[] txts = lstScores.get(i);
                txts[0].setText("");
                txts[1].setText("");
                txts[2].setText("");
            }
            //隐藏排行榜
            btn_left.getEntity().setVisible(false);
            btn_right.getEntity().setVisible(false);

            //显示提示层
            noNetWorkBg.show();
            btn_setNetWork.show();
        }else{
            //上传数据
            upLoadScore();
            //加载数据
            initPageInfo();

            //显示排行榜
            btn_left.getEntity().setVisible(true);
            btn_right.getEntity().setVisible(true);

            //隐藏提示层
            noNetWorkBg.hide();
            btn_setNetWork.hide();
        }
    }
}
