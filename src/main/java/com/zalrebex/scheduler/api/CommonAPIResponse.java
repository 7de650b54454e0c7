/*
 * Holds the outcome of a scheduler API call as four strings: a result flag, an exception code,
 * exception content and returned data.
 */
package com.zalrebex.scheduler.api;

public class CommonAPIResponse {
	/**
	 * SUCCESS and FAIL are the two values meant for result, but setResult accepts any string.
	 */
	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";

	/**
	 * These fields are package-private, so classes in this package can read and write them without
	 * the accessors.
	 */
	String result;
	String exceptionContent;//异常堆栈内容
	String exceptionCode;
	String returnData;//返回数据

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getExceptionContent() {
		return exceptionContent;
	}

	public void setExceptionContent(String exceptionContent) {
		this.exceptionContent = exceptionContent;
	}

	public String getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public String getReturnData() {
		return returnData;
	}

	public void setReturnData(String returnData) {
		this.returnData = returnData;
	}
}
