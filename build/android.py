#!/usr/bin/env python3
"""Paso de Android del build de Maven (fase generate-sources).

1. Desempaqueta classes.jar y libs/*.jar de cada AAR (target/aars) en target/classes
   (los de androidx.test, que trae Robolectric, en target/test-classes).
2. Copia los recursos de las AAR con los cambios que necesita el aapt (v1) de Debian.
3. Enlaza AndroidManifest.xml y src/main/res con aapt: target/resources.ap_ para Robolectric.
4. Escribe R.java (ids finales) de la app y de cada biblioteca desde el R.txt de aapt.
5. Copia a target/build-src las fuentes que se compilan (src/main/java y los stand-ins de stubs/),
   menos las excluidas.

Uso: android.py <basedir> <builddir> <fuentes excluidas, separadas por comas>
"""
import fnmatch
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PAQUETE = "es.sydador.tcm3"
# Raíces de fuentes de stubs/ que van al build principal (los stand-ins de bibliotecas).
STUBS_MAIN = ["mpandroidchart", "tileview", "mapview"]
L_STAR = 0x01010647
TEST_AARS = ("monitor-", "espresso-idling-resource-")


def aars(build):
    raiz = os.path.join(build, "aars")
    for d in sorted(os.listdir(raiz)):
        for f in os.listdir(os.path.join(raiz, d)):
            if f.endswith(".aar"):
                yield d, os.path.join(raiz, d, f)


def desempaquetar_clases(build):
    sello = os.path.join(build, ".aar-clases")
    if os.path.exists(sello):
        return
    for nombre, aar in aars(build):
        destino = os.path.join(build, "test-classes" if nombre.startswith(TEST_AARS) else "classes")
        with zipfile.ZipFile(aar) as z:
            for entrada in z.namelist():
                if entrada == "classes.jar" or (entrada.startswith("libs/") and entrada.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(entrada))) as jar:
                        for e in jar.namelist():
                            if not e.startswith("META-INF/") and not e.endswith("/"):
                                jar.extract(e, destino)
    open(sello, "w").close()


def version_alta(carpeta):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in carpeta.split("-")[1:])


def copiar_recursos(build):
    """Recursos de las AAR reescritos para aapt v1. Devuelve [(paquete, res, R.txt)], material primero."""
    salida = os.path.join(build, "aar-res")
    shutil.rmtree(salida, ignore_errors=True)
    bibliotecas = []
    for nombre, aar in aars(build):
        if nombre.startswith(TEST_AARS):
            continue
        with zipfile.ZipFile(aar) as z:
            nombres = z.namelist()
            paquete = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            rtxt = z.read("R.txt").decode() if "R.txt" in nombres else ""
            res = os.path.join(salida, nombre)
            for e in nombres:
                if e.startswith("res/") and not e.endswith("/") and not version_alta(e.split("/")[1]):
                    z.extract(e, res)
        bibliotecas.append((paquete, os.path.join(res, "res"), rtxt))
    macros = {}
    for _, res, _ in bibliotecas:
        for carpeta, _, ficheros in os.walk(res):
            for f in ficheros:
                if f.endswith(".xml"):
                    texto = open(os.path.join(carpeta, f), encoding="utf-8").read()
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', texto):
                        macros[m.group(1)] = m.group(2)
    for _, res, _ in bibliotecas:
        for carpeta, _, ficheros in os.walk(res):
            for f in ficheros:
                if not f.endswith(".xml"):
                    continue
                ruta = os.path.join(carpeta, f)
                texto = open(ruta, encoding="utf-8").read()
                nuevo = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', texto)
                nuevo = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", nuevo)
                nuevo = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], nuevo)
                nuevo = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0)), nuevo)
                nuevo = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', nuevo)
                nuevo = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", nuevo)
                if os.path.basename(carpeta).startswith("layout"):
                    nuevo = nuevo.replace('"@id/', '"@+id/')
                if nuevo != texto:
                    open(ruta, "w", encoding="utf-8").write(nuevo)
    bibliotecas.sort(key=lambda b: b[0] != "com.google.android.material")
    return bibliotecas


def leer_rtxt(texto):
    """R.txt -> {(tipo, nombre): (tipo java, valor)} en orden."""
    simbolos = {}
    for linea in texto.splitlines():
        partes = linea.split(None, 3)
        if len(partes) == 4:
            simbolos[(partes[1], partes[2])] = (partes[0], partes[3])
    return simbolos


def anadir_l_star(simbolos):
    """aapt 29 no conoce android:lStar: se vuelve a poner en ColorStateListItem, que androidx.core lee."""
    clave = ("styleable", "ColorStateListItem")
    if clave not in simbolos:
        return
    ids = [int(v, 16) for v in simbolos[clave][1].strip("{} ").replace(",", " ").split()]
    pos = sum(1 for v in ids if v < L_STAR)
    ids.insert(pos, L_STAR)
    simbolos[clave] = ("int[]", "{ " + ", ".join("0x%08x" % v for v in ids) + " }")
    for (tipo, nombre), (jt, valor) in list(simbolos.items()):
        if tipo == "styleable" and nombre.startswith("ColorStateListItem_") and int(valor) >= pos:
            simbolos[(tipo, nombre)] = (jt, str(int(valor) + 1))
    simbolos[("styleable", "ColorStateListItem_android_lStar")] = ("int", str(pos))


def escribir_r(gen, paquete, claves, simbolos):
    por_tipo = {}
    for tipo, nombre in claves:
        if (tipo, nombre) in simbolos:
            por_tipo.setdefault(tipo, []).append(nombre)
    lineas = ["/* Generado por build/android.py desde el R.txt de aapt. */", "package %s;" % paquete, "",
              "public final class R {"]
    for tipo in sorted(por_tipo):
        lineas.append("    public static final class %s {" % tipo)
        for nombre in por_tipo[tipo]:
            jt, valor = simbolos[(tipo, nombre)]
            lineas.append("        public static final %s %s = %s;" % (jt, nombre, valor))
        lineas.append("    }")
    lineas.append("}")
    carpeta = os.path.join(gen, *paquete.split("."))
    os.makedirs(carpeta, exist_ok=True)
    open(os.path.join(carpeta, "R.java"), "w").write("\n".join(lineas) + "\n")


def enlazar(base, build, bibliotecas):
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    orden = ["aapt", "package", "-f", "--auto-add-overlay", "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
             "-S", os.path.join(base, "src/main/res")]
    for _, res, _ in bibliotecas:
        if os.path.isdir(res):
            orden += ["-S", res]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        orden += ["-A", assets]
    # aapt solo escribe R.txt junto a su R.java; ese R.java no se usa.
    aapt_r = os.path.join(build, "aapt-r")
    os.makedirs(aapt_r, exist_ok=True)
    orden += ["-I", FRAMEWORK, "-m", "-J", aapt_r, "--output-text-symbols", build,
              "-F", os.path.join(build, "resources.ap_")]
    subprocess.run(orden, check=True)
    texto = open(os.path.join(build, "R.txt")).read()
    simbolos = leer_rtxt(texto)
    anadir_l_star(simbolos)
    escribir_r(gen, PAQUETE, list(simbolos), simbolos)
    hechos = {PAQUETE}
    for paquete, _, rtxt in bibliotecas:
        if paquete in hechos or not rtxt:
            continue
        hechos.add(paquete)
        propios = leer_rtxt(rtxt)
        if ("styleable", "ColorStateListItem") in propios:
            propios[("styleable", "ColorStateListItem_android_lStar")] = None
        escribir_r(gen, paquete, list(propios), simbolos)


def excluida(ruta, patrones):
    """Excluida si casa con algún patrón y con ninguno de los que empiezan por '!'."""
    return (any(fnmatch.fnmatch(ruta, p) for p in patrones if not p.startswith("!"))
            and not any(fnmatch.fnmatch(ruta, p[1:]) for p in patrones if p.startswith("!")))


def copiar_fuentes(base, build, excluidas):
    destino = os.path.join(build, "build-src")
    shutil.rmtree(destino, ignore_errors=True)
    raices = [os.path.join(base, "src/main/java")] + [os.path.join(base, "stubs", s) for s in STUBS_MAIN]
    for raiz in raices:
        for carpeta, _, ficheros in os.walk(raiz):
            for f in ficheros:
                ruta = os.path.relpath(os.path.join(carpeta, f), raiz)
                if excluida(ruta, excluidas):
                    continue
                os.makedirs(os.path.join(destino, os.path.dirname(ruta)), exist_ok=True)
                shutil.copy2(os.path.join(carpeta, f), os.path.join(destino, ruta))


def main():
    base, build = sys.argv[1], sys.argv[2]
    excluidas = [p.strip() for p in (sys.argv[3] if len(sys.argv) > 3 else "").split(",") if p.strip()]
    desempaquetar_clases(build)
    enlazar(base, build, copiar_recursos(build))
    copiar_fuentes(base, build, excluidas)


if __name__ == "__main__":
    main()
