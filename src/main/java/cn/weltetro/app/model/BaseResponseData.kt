/*
 * Open, empty base type that the response payload classes here extend.
 */
package cn.weltetro.app.model

open class BaseResponseData
