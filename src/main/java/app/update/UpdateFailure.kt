/*
 * Carries a failure message as an UpdateResult, printed as Failed(message=...).
 */
package app.update

data class UpdateFailure(val message: String) : UpdateResult {
    override fun toString(): String = "Failed(message=$message)"
}
