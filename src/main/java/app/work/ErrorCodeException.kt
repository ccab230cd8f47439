/*
 * An IOException that also carries an integer status code alongside its message.
 */
package app.work

import java.io.IOException

class ErrorCodeException(val statusCode: Int, message: String): IOException(message) { }
