package com.ixtemex.unionsdk.server;

public final class ServerHost {
	public static String baseUrl = "http://api.example/";
}
