// Stand-in for the maker's content servers (serverPages, serverImages, serverPreview and the
// REserver* mirrors), which can't be had: a static file server on 127.0.0.1, on a free port, that
// serves the files under its root folder (stubs/content holds the sample content). Query strings
// are ignored; a missing file answers 404.
package contentserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class ContentServer(root: File) {
    private val base = root.canonicalFile
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val file = File(base, exchange.requestURI.path).canonicalFile
            val found = file.isFile && file.path.startsWith(base.path + File.separator)
            val body = if (found) file.readBytes() else "Not found".toByteArray()
            exchange.sendResponseHeaders(if (found) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    fun stop() = server.stop(0)
}
