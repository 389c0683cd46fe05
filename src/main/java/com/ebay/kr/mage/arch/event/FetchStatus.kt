package com.ebay.kr.mage.arch.event

/** State of a data fetch. */
enum class FetchStatus { LOADING, SUCCESS, FAILED }
