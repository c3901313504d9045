// The start command's entry (run by start.sh): starts MainActivity as the launcher does, then
// performs each action from the file named by START_ACTIONS and prints what each screen shows.
package host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val host = AppHost()
        host.launch()
        host.settle()
        println(host.screen())
        // Without START_ACTIONS only the first screen is printed.
        val actions = System.getenv("START_ACTIONS")?.let { File(it).readLines() } ?: emptyList()
        // Each action prints its line, then the screen it leads to; blank lines are skipped.
        for (action in actions.filter { it.isNotBlank() }) {
            println("> $action")
            println(host.act(action).screen())
        }
        // Stops the content server once every action has run.
        host.server.stop()
    }
}
