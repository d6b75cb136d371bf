/*
 * Model role of the settings contract; it holds no state or behaviour.
 */
package com.renvilia.logistics.agent.module.setting.model;

import com.renvilia.logistics.agent.module.setting.contract.ISettingContract;

public class SettingModel implements ISettingContract.IModel {
}
