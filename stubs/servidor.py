#!/usr/bin/env python3
"""Stand-in for the league's web server, which can't be had here (not the real server).

    python3 stubs/servidor.py DADOS.json [PORTA]

serves http://127.0.0.1:PORTA/api.php (PORTA 8080 unless given). DADOS.json holds, under each
league key, the data of each route: "liga", "pagamentos" and "resenha" as they are sent;
"classificacao" by aba ("mes" by month number); "rodadas" by round number; "time" by team id,
then round number. It computes no standings: it routes by r, picks by aba, m, n and id (the
latest month or round when none is sent), and adds "ok": true; a refusal is "ok": false with
"erro" and an HTTP error code.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

MESES = ["Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto",
         "Setembro", "Outubro", "Novembro", "Dezembro"]


class Recusa(Exception):
    def __init__(self, codigo, erro):
        super().__init__(erro)
        self.codigo = codigo


def escolher(por_numero, pedido, nome):
    """The entry for the number asked for, or the latest one; with the numbers there are."""
    numeros = sorted(int(k) for k in por_numero)
    if not numeros:
        raise Recusa(404, f"Nenhuma {nome} guardada ainda.")
    n = int(pedido) if pedido and pedido.isdigit() else numeros[-1]
    if str(n) not in por_numero:
        raise Recusa(404, f"{nome.capitalize()} {n} não encontrada.")
    return n, numeros, dict(por_numero[str(n)])


def responder(dados, q):
    rota = q.get("r", "")
    if rota == "buscar":
        termo = q.get("q", "").casefold()
        ligas = []
        for chave, liga in dados.items():
            info = liga.get("liga", {}).get("liga", {})
            if termo in info.get("nome", "").casefold():
                ligas.append(dict(info, chave=chave))
        return {"ligas": ligas}
    liga = dados.get(q.get("c", ""))
    if liga is None:
        raise Recusa(404, "Liga não encontrada. Confira o código.")
    if rota in ("liga", "pagamentos", "resenha"):
        return dict(liga.get(rota, {}))
    if rota == "classificacao":
        aba = q.get("aba", "geral")
        abas = liga.get("classificacao", {})
        if aba not in abas:
            raise Recusa(400, f"Aba desconhecida: {aba}.")
        if aba != "mes":
            return dict(abas[aba])
        m, meses, resp = escolher(abas["mes"], q.get("m"), "mês")
        resp.update(mes=m, meses=[{"n": k, "nome": MESES[k - 1]} for k in meses])
        return resp
    if rota == "rodadas":
        n, rodadas, resp = escolher(liga.get("rodadas", {}), q.get("n"), "rodada")
        resp.update(rodada=n, rodadas=rodadas)
        return resp
    if rota == "time":
        time = liga.get("time", {}).get(q.get("id", ""))
        if time is None:
            raise Recusa(404, "Time não encontrado.")
        n, rodadas, resp = escolher(time, q.get("n"), "rodada")
        resp.update(rodada=n, rodadas=[{"n": k} for k in rodadas])
        return resp
    raise Recusa(400, f"Rota desconhecida: {rota}.")


def servir(dados, porta):
    class Tratador(BaseHTTPRequestHandler):
        def do_GET(self):
            url = urlparse(self.path)
            q = {k: v[0] for k, v in parse_qs(url.query).items()}
            try:
                if url.path != "/api.php":
                    raise Recusa(404, "Endereço desconhecido.")
                codigo, resp = 200, dict(responder(dados, q), ok=True)
            except Recusa as e:
                codigo, resp = e.codigo, {"ok": False, "erro": str(e)}
            corpo = json.dumps(resp, ensure_ascii=False).encode("utf-8")
            self.send_response(codigo)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(corpo)))
            self.end_headers()
            self.wfile.write(corpo)

    servidor = ThreadingHTTPServer(("127.0.0.1", porta), Tratador)
    print(f"servindo http://127.0.0.1:{servidor.server_port}/api.php", flush=True)
    servidor.serve_forever()


if __name__ == "__main__":
    if len(sys.argv) not in (2, 3):
        sys.exit("uso: python3 stubs/servidor.py DADOS.json [PORTA]")
    with open(sys.argv[1], encoding="utf-8") as f:
        servir(json.load(f), int(sys.argv[2]) if len(sys.argv) == 3 else 8080)
