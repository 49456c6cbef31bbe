/*
 * Operations a play scene exposes: enabling skills, giving access to its IUpdatePropAction pool
 * list and PoolRule, and receiving sensor events.
 */
package com.rentalio.dartsmaster.scene;

import android.hardware.SensorEvent;

import com.rentalio.dartsmaster.entity.IUpdatePropAction;
import com.rentalio.dartsmaster.rule.PoolRule;

import java.util.ArrayList;

public interface ISceneListener {

    //开启技能
    void initSkill();

    ArrayList<IUpdatePropAction> getPoolList();

    PoolRule getPoolRule();

    //传感器监听方法
    void onSensorChanged(SensorEvent event);
}
