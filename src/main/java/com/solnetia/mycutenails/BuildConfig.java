package com.solnetia.mycutenails;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
