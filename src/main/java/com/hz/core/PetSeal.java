package com.hz.core;

import com.hz.actor.MyPet;

/***
 * 宠物封印类
 * 
 */
public class PetSeal {
	/**
	 * Only set and read outside this class.
	 */
	public int type;
	/** 名称 */
	public String name;
	public int rate;
	/** 货币类型 */
	public byte moneytype;
	/** 货币数值 */
	public int moneyvalue;
	/** 封印宠物 */
	public MyPet pet;
}
