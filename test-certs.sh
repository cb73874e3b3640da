#!/usr/bin/env bash
# test-certs.sh <builddir>: what the app's two fixed HTTPS hosts (the vendor's admin host and the upload host,
# both named in the code) need to reach the replacement server (stubs/server) on this machine. Run by Maven in
# generate-test-resources; the certificate is made once per build dir.
# Output in <builddir>/test-tls/:
#   server.p12  key + self-signed certificate for both names (password "changeit"): the server's HTTPS
#   trust.p12   the certificate alone: the trust store of the test JVM (-Djavax.net.ssl.trustStore)
#   server.cer  the certificate (PEM), for a device, an emulator or curl that is to trust the server
#   hosts       both names -> 127.0.0.1, for -Djdk.net.hosts.file (the start command, a single test JVM)
#   hosts-N     both names -> 127.B.0.N (N = 1..16): surefire's fork N reads hosts-${surefire.forkNumber},
#               so test JVMs that run at once each bind their own port 443; B comes from the build dir,
#               so builds of two checkouts on one machine don't meet either
set -euo pipefail
OUT=$1/test-tls
HOSTS=${TEST_TLS_HOSTS:-admin.helpdesk.example,upload.qiniup.com}
mkdir -p "$OUT"
# every name not in the file is an unknown host (no DNS fallback)
write_hosts() {
    for h in ${HOSTS//,/ }; do echo "$1 $h"; done > "$2"
    echo "127.0.0.1 localhost" >> "$2"
}
write_hosts 127.0.0.1 "$OUT/hosts"
B=$(( $(echo -n "$1" | cksum | cut -d' ' -f1) % 200 + 10 ))
for n in $(seq 1 16); do write_hosts "127.$B.0.$n" "$OUT/hosts-$n"; done
[ -f "$OUT/trust.p12" ] && [ -f "$OUT/server.p12" ] && exit 0
rm -f "$OUT"/*.p12 "$OUT"/*.cer
san=$(echo "$HOSTS" | sed 's/\([^,]*\)/dns:\1/g'),ip:127.0.0.1
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=${HOSTS%%,*}" -ext "SAN=$san" \
  -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
keytool -exportcert -rfc -alias server -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/server.cer"
keytool -importcert -alias server -file "$OUT/server.cer" \
  -keystore "$OUT/trust.p12" -storetype PKCS12 -storepass changeit -noprompt
echo "test-certs.sh: $OUT/server.p12 and trust.p12 for $san"
