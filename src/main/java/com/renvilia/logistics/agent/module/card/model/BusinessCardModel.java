package com.renvilia.logistics.agent.module.card.model;

/**
 * Description:我的名片
 */
public class BusinessCardModel {
}
