package org.cocos2dx.yijianmietian_solnevio;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
