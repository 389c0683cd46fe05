/*
 * A Retrofit interface with three suspend POST calls, one each for registration, authentication
 * and deregistration, which send an AuthData body and return an ApiResponse of TransactionIds.
 * They differ only in the endpoint path. Callers must invoke them from a coroutine.
 */
package com.zaltalix.app.fido.onepass.api.service

import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.ApiResponse
import unnamed.AuthData
import unnamed.TransactionIds

/**
 * The paths start with a slash, so Retrofit resolves them against the host of the base URL and
 * drops any path part of that URL.
 */
interface OnePassService {

    /**
     * 註冊交易驗證
     *
     * @return 回傳交易驗證 id (transactionId)
     */
    @POST("/FidoAuth/AddTransactionIdForRegistration")
    suspend fun postAddTransactionIdForRegistration(@Body authData: AuthData): ApiResponse<TransactionIds>

    /**
     * 認證交易驗證
     *
     * @return 回傳交易驗證 id (transactionId)
     */
    @POST("/FidoAuth/AddTransactionIdForAuthentication")
    suspend fun postAddTransactionIdForAuthentication(@Body authData: AuthData): ApiResponse<TransactionIds>

    /**
     * 註銷交易驗證
     *
     * @return 回傳交易驗證 id (transactionId)
     */
    @POST("/FidoAuth/AddTransactionIdForDeregistration")
    suspend fun postAddTransactionIdForDeregistration(@Body authData: AuthData): ApiResponse<TransactionIds>
}
