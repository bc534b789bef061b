// Points StatusMapper at Play services' StatusExceptionMapper.
package callbacks

typealias StatusMapper = com.google.android.gms.common.api.internal.StatusExceptionMapper
