/*
 * Chooses the list positions where ads are inserted among count items. The first ad goes at a
 * random index below firstI, shifted by offset, and each later ad goes dis positions further on.
 * Positions are appended in ascending order to adIndexs, which positionIsAd and getLastAdPosition
 * query. Calls add to adIndexs without clearing it.
 */
package net.fenvaro.weather.worldweather_v3.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class AdController {
	public List<Integer> adIndexs = new ArrayList<Integer>();

	public static final int DIS = 10;//每隔多少项插入一个广告
	public static final int OFFSET = 0;

	public static final int FIRST_POS = 10;

	public AdController() {
	}

	public void generateAdIndex(int count) {
		generateAdIndex(count, FIRST_POS, OFFSET, DIS);
	}

	public void generateAdIndex(int count, int offset) {
		generateAdIndex(count, FIRST_POS, offset, DIS);
	}

	public void generateAdIndex(int count, int firstI, int offset) {
		generateAdIndex(count, firstI, offset, DIS);
	}

	/**
	 * Example with count 25, firstI 10, offset 0 and dis 10: if the random slot is 3, the loop
	 * adds 13 (count becomes 26) and 23 (count 27), then stops at 33.
	 */
	public void generateAdIndex(int count, int firstI, int offset, int dis) {
		if (count <= 0) {
			return;
		}
		if (count < firstI) {//数据数不够，只在最后一个添加广告
			this.adIndexs.add(count + offset);
			return;
		}
		int firstAdPos = new Random().nextInt(firstI) + offset;
		this.adIndexs.add(firstAdPos);
		int nextI = firstAdPos + dis;
		while (nextI <= count) {
			this.adIndexs.add(nextI);
			nextI += dis;
			// every inserted ad lengthens the list by one
			count++;
		}
	}

	/**
	 * 获取所有广告条数
	 */
	public int getAdCount() {
		return this.adIndexs.size();
	}

	public String adString() {
		return Arrays.toString(adIndexs.toArray());
	}

	/**
	 * 判断当前位置是否是一个广告位
	 */
	public boolean positionIsAd(int position) {
		return adIndexs.contains(position);
	}

	/**
	 * 获取所有位置之前的广告条数
	 */
	public int getLastAdPosition(int position) {
		// Scans from the end and relies on ascending order: with [3, 13, 23], position 15 returns
		// 2, position 13 also returns 2, and position 2 returns 0.
		int adCount = this.adIndexs.size();
		for (int i = adCount - 1; i >= 0; i--) {
			if (position >= this.adIndexs.get(i)) {
				return i + 1;
			}
		}
		return 0;
	}
}
