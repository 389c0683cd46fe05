package com.ebay.kr.mage.arch.event

/** State of a page load. */
enum class PagingStatus { LOADING, SUCCESS, ALL_LOADED, RESET, FAILED }
