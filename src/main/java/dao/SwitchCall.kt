package dao

import app.data.dao.SearchHistoryDao
import app.data.dao.runStatement
import java.util.concurrent.Callable

/** Search-history maintenance: op 0 clears it, op 1 keeps the newest [KEEP] entries. */
class SwitchCall(private val dao: SearchHistoryDao, private val op: Int) : Callable<Unit> {
    override fun call() =
        if (op == 0) runStatement(dao.database, dao.deleteAllStatement).call()
        else runStatement(dao.database, dao.trimStatement, KEEP).call()

    companion object {
        const val KEEP = 20
    }
}
