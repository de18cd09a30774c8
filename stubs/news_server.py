"""Stand-in for the news platform's API: python3 stubs/news_server.py stubs/news.json"""
import json, os, sys
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

data = json.load(open(sys.argv[1]))


def page(tag, number):
    size = data["pagesize"]
    return dict(tag, lists=tag["lists"][(number - 1) * size:number * size], isNextpage=number * size < len(tag["lists"]))


class Handler(SimpleHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = parse_qs(url.query)
        tags = [tag for tag in data["special"] if [tag["tag"]] == query.get("tag")]
        if url.path == "/menu":
            body = data["menu"]
        elif url.path == "/special":
            body = {"taglist": [page(tag, 1) for tag in data["special"]]}
        elif url.path == "/special/tag" and tags:
            body = page(tags[0], int(query["page"][0]))
        else:
            return super().do_GET()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(body).encode())


os.chdir(os.path.dirname(os.path.abspath(__file__)))
ThreadingHTTPServer(("127.0.0.1", 8765), Handler).serve_forever()
