package com.elrovio.http;

/**
 * The first entry means no transfer has begun yet.
 */
public enum TransferState {

	UNSTART, 
	
	/** 传输开始 */
	START,  
	/** 传输进行中 */
	TRANSFERRING,
	/** 传输中断 */
	INTERRUPT,
	/** 传输失败 */
	FAILURE,
	/** 传输成功 */
	SUCCESS,
	;
}
